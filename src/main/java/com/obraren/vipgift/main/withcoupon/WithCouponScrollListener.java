package com.obraren.vipgift.main.withcoupon;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到列表底部时加载下一页（每页只请求一次；-1 表示没有更多）
 */
class WithCouponScrollListener extends RecyclerView.OnScrollListener {
    final WithCouponActivity activity;
    final LinearLayoutManager layoutManager;
    private int mRequestedPage = 1;

    WithCouponScrollListener(WithCouponActivity couponActivity, LinearLayoutManager manager) {
        activity = couponActivity;
        layoutManager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int page = activity.mCouponCurrentPage;
        if (page <= 1 || page == mRequestedPage || activity.mPresenter == null) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            mRequestedPage = page;
            activity.mAdapter.setLoadState(2);
            activity.mPresenter.getCollectList(page);
        }
    }
}
