package com.obraren.vipgift.main.categorytopic;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

/**
 * 分类专题榜单页的列表：榜单一页一页接上，到底后接上精选分类
 */
public interface ICategoryTopicRankingView {

    void setRefreshRecyclerView(VipgiftRefreshRecyclerView refreshRecyclerView);

    void setAdapter(CategoryTopicRankingAdapter adapter);

    /**
     * 一页榜单，refresh 为第一页（换掉原来的）
     */
    void showList(List<ClassifyInfosBean> list, boolean refresh);

    /**
     * 榜单下面的精选分类，null 为没有
     */
    void showFeaturedList(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> list);

    void showError(boolean refresh);
}
