package unnamed;

import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

/**
 * 首页（精选券页）：页面模块、搜索提示和热词、右侧浮标（签到/领取中的金额）、出错
 */
public interface CouponView {

    /**
     * @param bean            null 为请求失败
     * @param needShowLoading 是否在加载子分类商品时显示加载中
     * @param isLoadData      是否接着加载选中的子分类商品
     */
    void updateView(HomeDataBean bean, boolean needShowLoading, boolean isLoadData);

    void updateHintTextView(String hintWord);

    void updateHotView(List<KeyBean> keyBeans);

    void showErrorView();

    void updateSignupIcon(String iconUrl);

    void updateFloatIcon(boolean show, String iconUrl, String url, int actionType, int signInStatus);

    void updateRemainingAmount(long remainingNumber, double remainingAmount);
}
