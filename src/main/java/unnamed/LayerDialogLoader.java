package unnamed;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.List;

/**
 * 分类商品（InfoPresenter）的界面：排序标签和第一页商品，分类排行榜，加载失败
 */
public interface LayerDialogLoader {

    void updateClassifyInfosView(List<ClassifyTabBean> tabList, List<ClassifyInfosBean> infosList);

    void updateRankingInfosView(List<ProductInfo> productsList);

    void showErrorView();
}
