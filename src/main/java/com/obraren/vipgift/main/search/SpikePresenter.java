package com.obraren.vipgift.main.search;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动时：更新已看商品数、记下看到的最深一屏，滑到底时取下一页专题商品
 */
class SpikePresenter extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    SpikePresenter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.mDy += dy;
        fragment.updateFlowNum(dy);
        if (fragment.mPageHeight > 0) {
            fragment.mMaxExposurePage = Math.max(fragment.mMaxExposurePage, 1 + fragment.mDy / fragment.mPageHeight);
        }
        if (fragment.mNextPage > 1 && fragment.mPresenter != null
                && fragment.mLayoutManager.findLastVisibleItemPosition() >= fragment.mAdapter.getItemCount() - 1) {
            fragment.mAdapter.setLoadState(2);
            fragment.mPresenter.loadClassifyData(fragment.mNextPage);
        }
    }
}
