package com.obraren.vipgift.main.classify;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分类页商品流滚动：累计滚动距离与看过的页数，更新计数，排序标签行滚出顶部时露出悬浮的那一份，
 * 可用红包行滚出时露出悬浮红包条，接近底部时加载下一页
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    /** 剩下几个商品时就去取下一页 */
    static final int PRELOAD_COUNT = 4;

    private final ClassifyPageFragment fragment;

    ScrollListener(ClassifyPageFragment fragment) {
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
        int first = Integer.MAX_VALUE;
        for (int position : fragment.mLayoutManager.findFirstVisibleItemPositions(null)) {
            first = Math.min(first, position);
        }
        // 头部之后是排行榜（有时）和排序标签行
        int tabPosition = 1 + fragment.mListAdapter.getRankingModuleNum();
        fragment.mTmpTabLayout.setVisibility(first > tabPosition ? View.VISIBLE : View.GONE);
        if (fragment.mCanUsedReturnRedLayerPosition > 0) {
            fragment.mCanUsedReturnRedLayer.setVisibility(first > fragment.mCanUsedReturnRedLayerPosition ? View.VISIBLE : View.GONE);
        }
        int last = 0;
        for (int position : fragment.mLayoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        if (dy > 0 && !fragment.mListAdapter.isLoading() && fragment.mListAdapter.getInfoListNum() > 0
                && last >= fragment.mListAdapter.getItemCount() - 1 - PRELOAD_COUNT) {
            fragment.loadMore();
        }
    }
}
