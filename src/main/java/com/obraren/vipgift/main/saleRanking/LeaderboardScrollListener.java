package com.obraren.vipgift.main.saleRanking;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 榜单列表滚动：累计滚动距离与看过的页数，更新计数，接近底部时加载下一页
 */
class LeaderboardScrollListener extends RecyclerView.OnScrollListener {

    /** 剩下几个商品时就去取下一页 */
    static final int PRELOAD_COUNT = 4;

    private final LeaderboardPageFragment fragment;

    LeaderboardScrollListener(LeaderboardPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.mDy += dy;
        if (fragment.mPageHeight > 0) {
            fragment.mMaxExposurePage = Math.max(fragment.mMaxExposurePage,
                    (fragment.mDy + recyclerView.getHeight()) / fragment.mPageHeight);
        }
        fragment.updateFlowNum(dy);
        if (dy > 0 && !fragment.mListAdapter.isLoading() && fragment.mListAdapter.getInfoListCount() > 0
                && fragment.mLayoutManager.findLastVisibleItemPosition() >= fragment.mListAdapter.getItemCount() - 1 - PRELOAD_COUNT) {
            fragment.loadMore();
        }
    }
}
