package com.obraren.vipgift.main.collectCenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The collect list's scrolling: the count bubble follows it, the deepest screen reached is kept for
 * the exposure report (sent when the list comes to rest), and reaching the end loads the next
 * collect page, or once the collected products are all shown, the next product page.
 */
final class CollectCenterScrollListener extends RecyclerView.OnScrollListener {

    private final CollectCenterFragment fragment;
    private int scrolled;

    CollectCenterScrollListener(CollectCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.mDy = dy;
        scrolled += dy;
        if (fragment.mPageHeight > 0) {
            fragment.mMaxExposurePage = Math.max(fragment.mMaxExposurePage, 1 + scrolled / fragment.mPageHeight);
        }
        fragment.updateFlowNum(dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        fragment.uploadShowStatistics();
        CollectCenterAdapter adapter = fragment.mAdapter;
        if (adapter.isLoading() || fragment.mLayoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
            return;
        }
        if (fragment.mCollectCurrentPage > 0) {
            adapter.setLoadState(CollectCenterAdapter.LOAD_STATE_LOADING);
            fragment.mPresenter.getCollectList(fragment.mCollectCurrentPage);
        } else if (fragment.mProductCurrentPage > 0) {
            adapter.setLoadState(CollectCenterAdapter.LOAD_STATE_LOADING);
            fragment.mPresenter.getProductList(fragment.mProductCurrentPage);
        }
    }
}
