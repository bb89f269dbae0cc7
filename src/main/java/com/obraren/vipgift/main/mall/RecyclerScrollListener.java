package com.obraren.vipgift.main.mall;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.mall.adapter.ProductDetailAdapter;

/**
 * Scrolling fades the title bar in, counts how many screens were seen (reported when the list
 * stops) and, near the end, loads the next recommendation page.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ProductDetailActivity activity;

    RecyclerScrollListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        activity.mDy = dy;
        activity.handleScroll();
        if (activity.mPageHeight > 0) {
            float page = (recyclerView.computeVerticalScrollOffset() + activity.mPageHeight) / activity.mPageHeight;
            activity.mMaxExposurePage = Math.max(activity.mMaxExposurePage, page);
        }
        ProductDetailAdapter adapter = activity.mAdapter;
        if (dy > 0 && !adapter.isLoadingMore() && activity.mNextRecommendPage > 1
                && activity.mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
            adapter.setLoadMoreState(ProductDetailAdapter.LOAD_STATE_LOADING);
            activity.mPresenter.loadRecommendList(activity.mNextRecommendPage);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.uploadShowStatistics();
        }
    }
}
