package unnamed;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

/**
 * 排行榜一页商品（ClassifyInfosPresenter）的界面：一页商品，取不到时为 null
 */
public interface ClassifyInfosView {

    void updateClassifyInfosView(List<ClassifyInfosBean> classifyInfosBeans);

    void showErrorView();
}
