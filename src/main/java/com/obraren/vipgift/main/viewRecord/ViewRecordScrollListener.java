package com.obraren.vipgift.main.viewRecord;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 面板滑到最后一项时加载下一页（pageState 为下一页页码，0 或 -1 时没有更多）
 */
class ViewRecordScrollListener extends RecyclerView.OnScrollListener {
    final ViewRecordListView view;

    ViewRecordScrollListener(ViewRecordListView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (view.pageState > 1 && view.presenter != null && !view.adapter.isLoadingMore()
                && view.layoutManager.findLastVisibleItemPosition() >= view.adapter.getItemCount() - 1) {
            view.adapter.setLoadMoreState(2);
            view.presenter.loadData(view.pageState);
        }
    }
}
