package com.obraren.vipgift.main.search;

import android.view.View;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 一页结果到了：第一页替换列表（没有结果时显示空页面和推荐），之后的页追加；不满一页时没有更多。
 * null 为请求失败
 */
class UpdateListViewRunnable implements Runnable {
    final SearchResultFragment fragment;
    final List<ProductInfo> productInfoList;

    UpdateListViewRunnable(SearchResultFragment fragment, List<ProductInfo> productInfoList) {
        this.fragment = fragment;
        this.productInfoList = productInfoList;
    }

    @Override
    public void run() {
        if (fragment.isDestroy() || fragment.mAdapter == null) {
            return;
        }
        fragment.hideLoading();
        fragment.mRecyclerView.setVisibility(View.VISIBLE);
        boolean empty = productInfoList == null || productInfoList.isEmpty();
        if (fragment.mNextPage == 1) {
            fragment.mAdapter.setData(empty ? new java.util.ArrayList<>() : productInfoList, fragment.mKeyType, fragment.mKeyword);
            if (empty) {
                fragment.showEmptyView();
            } else {
                fragment.hideEmptyView();
                fragment.saveCache(productInfoList);
            }
            if (fragment.mIsScorllTop) {
                fragment.mRecyclerView.scrollToPosition(0);
            }
            if (fragment.mIsFirstLoadData) {
                fragment.mIsFirstLoadData = false;
                fragment.showListView();
            }
        } else if (!empty) {
            fragment.mAdapter.addData(productInfoList);
        }
        if (productInfoList == null) {
            fragment.mAdapter.setLoadState(1);
            return;
        }
        if (productInfoList.size() < unnamed.SearchResultPresenter.PAGE_SIZE) {
            fragment.mAdapter.setLoadState(3);
            fragment.mNextPage = -1;
        } else {
            fragment.mAdapter.setLoadState(1);
            fragment.mNextPage++;
        }
        fragment.updateCanUsedReturnRedLayerVisible();
    }
}
