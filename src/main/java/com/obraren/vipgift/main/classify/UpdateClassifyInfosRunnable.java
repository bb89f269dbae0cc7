package com.obraren.vipgift.main.classify;

import android.os.Bundle;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 叶子分类的排序标签到了（界面线程）：每种排序一页，第一页带上已取到的商品
 */
class UpdateClassifyInfosRunnable implements Runnable {

    private final ClassifySecondActivity activity;
    private final List<ClassifyInfosBean> infosList;
    private final List<ClassifyTabBean> tabList;

    UpdateClassifyInfosRunnable(ClassifySecondActivity activity, List<ClassifyInfosBean> infosList, List<ClassifyTabBean> tabList) {
        this.activity = activity;
        this.infosList = infosList;
        this.tabList = tabList;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoadingDialog();
        activity.mErrorView.hide();
        List<ClassifySecondPageFragment> pages = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            ClassifyTabBean tab = tabList.get(i);
            ClassifySecondPageFragment page = new ClassifySecondPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", activity.categoryId);
            bundle.putInt("categoryLeaf", activity.categoryLeaf);
            bundle.putInt("position", i);
            bundle.putInt("sortId", tab.getId());
            bundle.putString("title", tab.getName());
            bundle.putString("pageTitle", activity.title);
            if (i == 0 && infosList != null) {
                bundle.putParcelableArrayList("infoList", new ArrayList<>(infosList));
            }
            page.setArguments(bundle);
            pages.add(page);
        }
        activity.mPageAdapter.setDataList(pages);
    }
}
