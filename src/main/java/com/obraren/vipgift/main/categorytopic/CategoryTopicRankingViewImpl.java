package com.obraren.vipgift.main.categorytopic;

import android.app.Activity;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

/**
 * 榜单页的列表：第一页换掉原来的，后面的页接在后面，每次加载完列表才可以再要
 */
public class CategoryTopicRankingViewImpl implements ICategoryTopicRankingView {

    private final Activity activity;
    private VipgiftRefreshRecyclerView refreshRecyclerView;
    private CategoryTopicRankingAdapter adapter;

    public CategoryTopicRankingViewImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setRefreshRecyclerView(VipgiftRefreshRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    public void setAdapter(CategoryTopicRankingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showList(List<ClassifyInfosBean> list, boolean refresh) {
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        refreshRecyclerView.loadComplete();
    }

    @Override
    public void showFeaturedList(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> list) {
        adapter.setCategoryTopicFeaturedListView(list);
    }

    @Override
    public void showError(boolean refresh) {
        refreshRecyclerView.loadComplete();
        ToastUtils.showSingleToast(activity, "网络不给力，请稍后再试");
    }
}
