package com.obraren.vipgift.main.viewRecord;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到最后一项时加载下一页
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ViewRecordActivity activity;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(ViewRecordActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.mCurrentPage > 1 && activity.mPresenter != null && activity.mAdapter != null && !activity.mAdapter.isLoading()
                && layoutManager.findLastVisibleItemPosition() >= activity.mAdapter.getItemCount() - 1) {
            activity.mAdapter.setLoadState(2);
            activity.mPresenter.loadData(activity.mCurrentPage);
        }
    }
}
