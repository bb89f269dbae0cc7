package com.obraren.vipgift.main.categorytopic;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;

/**
 * 榜单下拉刷新、滑到底加载下一页
 */
class RankingRefreshLoadMoreListener implements VipgiftRefreshRecyclerView.OnVipgiftRefreshLoadMoreListener {

    final CategoryTopicRankingActivity activity;

    RankingRefreshLoadMoreListener(CategoryTopicRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh() {
        activity.presenter.refreshList();
    }

    @Override
    public void onPushDownToLoadMore() {
        activity.presenter.getMoreList();
    }
}
