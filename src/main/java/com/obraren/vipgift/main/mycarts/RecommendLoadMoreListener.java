package com.obraren.vipgift.main.mycarts;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;

/**
 * The find-similar list: a pull loads it again, its end loads the next page.
 */
final class RecommendLoadMoreListener implements VipgiftRefreshRecyclerView.OnVipgiftRefreshLoadMoreListener {

    private final ShoppingCardRecommendActivity activity;

    RecommendLoadMoreListener(ShoppingCardRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh() {
        activity.presenter.refreshList();
    }

    @Override
    public void onPushDownToLoadMore() {
        activity.presenter.loadMore();
    }
}
