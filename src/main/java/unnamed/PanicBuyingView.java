package unnamed;

import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;

import java.util.List;

/**
 * 抢购页：页面数据、用户的提醒列表、出错
 */
public interface PanicBuyingView {

    void updatePageView(PanicBuyingDataBean panicBuyingDataBean);

    void updateRemindList(List<RemindProductBean> remindList);

    void showErrorView();
}
