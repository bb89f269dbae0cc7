package unnamed;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

/**
 * 分类页（CategoryPresenter）的界面：分类列表、加载失败、搜索提示，以及左侧一级分类的点选
 */
public interface TabSelectable {

    void updateList(List<ClassifyBean> list);

    void showErrorView();

    void selectCategoryLv1(int position);

    void updateHintTextView(String hint);
}
