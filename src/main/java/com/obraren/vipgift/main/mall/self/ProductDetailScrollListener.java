package com.obraren.vipgift.main.mall.self;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.mall.self.adapter.SelfProductDetailAdapter;

/**
 * Scrolling fades the title bar in, counts how many screens were seen (reported when the list
 * stops) and, near the end, loads the next recommendation page.
 */
class ProductDetailScrollListener extends RecyclerView.OnScrollListener {

    final SelfProductDetailActivity activity;

    ProductDetailScrollListener(SelfProductDetailActivity activity) {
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
        SelfProductDetailAdapter adapter = activity.mAdapter;
        if (dy > 0 && !adapter.isLoadingMore() && activity.mNextRecommendPage > 1
                && activity.mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
            adapter.setLoadMoreState(SelfProductDetailAdapter.LOAD_STATE_LOADING);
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
