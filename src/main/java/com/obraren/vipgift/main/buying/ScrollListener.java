package com.obraren.vipgift.main.buying;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.linkage.ScrollTabHolder;

/**
 * 列表滚动：带着头部一起移动，记下看过的屏数，滚到底部加载更多
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    private final LinkageFragment fragment;

    ScrollListener(LinkageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.currentScrollValue += dy;
        ScrollTabHolder holder = fragment.getScrollTabHolder();
        if (holder != null) {
            holder.onHeaderScroll(fragment.currentScrollValue, fragment.getFragmentId());
        }
        fragment.mDy += dy;
        if (fragment.mPageHeight > 0) {
            fragment.mMaxExposurePage = Math.max(fragment.mMaxExposurePage, 1 + fragment.mDy / fragment.mPageHeight);
        }
        if (dy > 0 && !fragment.mListAdapter.isLoading()
                && fragment.mLayoutManager.findLastVisibleItemPosition() >= fragment.mListAdapter.getItemCount() - 1) {
            fragment.loadMore();
        }
    }
}
