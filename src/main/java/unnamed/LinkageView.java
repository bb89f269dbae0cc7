package unnamed;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

/**
 * 抢购页的一个场次：场次条目，或专题场次的一页商品（null 为没拿到）
 */
public interface LinkageView {

    void updatePageView(List<HomeItemBean> list);

    void updateProductInfo(List<ProductInfo> listdata);
}
