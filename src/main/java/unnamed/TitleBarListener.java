package unnamed;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页（ClassifyPresenter）的界面：分类、头部图标和横幅，分类样式，标题栏图，首个 tab，层叠弹窗，加载失败
 */
public interface TitleBarListener {

    void updateClassifyView(List<ClassifyBean> classifyList, ArrayList<ClassifyBean> classifyGridList, ArrayList<HomeItemBean> bannerList);

    void updateClassifyTypeLine(int type);

    void updateHomeTitleBarImg(String imgStr);

    void showFirstTab();

    void loadCommonLayerDialog();

    void loadCommonLayerDialogData();

    void showErrorView();
}
