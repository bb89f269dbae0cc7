package com.obraren.vipgift.main.search;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到底时加载下一页
 */
class SearchResultScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultFragment fragment;

    SearchResultScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.mDy += dy;
        if (fragment.mNextPage > 1 && !fragment.mAdapter.isLoading()
                && fragment.mLayoutManager.findLastVisibleItemPosition() >= fragment.mAdapter.getItemCount() - 1) {
            fragment.mAdapter.setLoadState(2);
            fragment.mPresenter.getProductDataByAll(fragment.mPageId == 13801 ? fragment.SEARCH_TYPE_COUPON : fragment.SEARCH_TYPE_ALL,
                    fragment.mKeyword, fragment.mSort, fragment.getDescBySort(fragment.mSort), fragment.mNextPage,
                    fragment.mIsMall, fragment.mStartPrice, fragment.mEndPrice, fragment.mNeedFreeShipment);
        }
    }
}
