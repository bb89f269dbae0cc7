package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.List;

import unnamed.InfoPresenter;

/**
 * 第一页商品到了（界面线程）：排序标签（列表里的和悬浮的）、商品从第一页重排，收起加载和下拉头
 */
class UpdateInfosTask implements Runnable {

    private final ClassifyPageFragment fragment;
    private final List<ClassifyInfosBean> infosList;
    private final List<ClassifyTabBean> tabList;

    UpdateInfosTask(ClassifyPageFragment fragment, List<ClassifyInfosBean> infosList, List<ClassifyTabBean> tabList) {
        this.fragment = fragment;
        this.infosList = infosList;
        this.tabList = tabList;
    }

    @Override
    public void run() {
        if (fragment.isDestroy) {
            return;
        }
        fragment.hideLoading();
        fragment.mErrorView.hide();
        fragment.hindFreshHead();
        for (int i = 0; i < infosList.size(); i++) {
            ClassifyInfosBean bean = infosList.get(i);
            bean.setTabId(fragment.mClassifyId);
            bean.setCategoryId(-1);
            bean.setCategoryLeafId(-1);
            bean.setPageTitle(fragment.mPageTitle);
            bean.setPosition(i + 1);
            bean.setSourcePath(fragment.mSourcePath);
        }
        fragment.mListAdapter.setTabData(tabList, fragment.mCurrentTabId);
        fragment.mTmpTabLayout.setTabList(tabList);
        fragment.mTmpTabLayout.changeSelectTvColor(fragment.mCurrentTabId);
        fragment.mTmpTabLayout.setClickListener((index, position) -> fragment.getInfosDataByTabId(index));
        fragment.mListAdapter.setData(infosList);
        fragment.mCurrentPage = 1;
        fragment.mListAdapter.setLoadState(infosList.size() < InfoPresenter.mPageSize ? 3 : 1);
    }
}
