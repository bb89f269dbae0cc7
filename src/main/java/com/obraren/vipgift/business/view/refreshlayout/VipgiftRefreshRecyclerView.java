package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A list with pull-to-refresh: pulling it down asks its listener to refresh, scrolling to its end
 * asks for more; each ask waits until the list says its load is done.
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    private final RecyclerView recyclerView;
    private OnVipgiftRefreshLoadMoreListener listener;
    private boolean loading;
    private View emptyView;
    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(refreshLayout -> {
            if (listener != null) {
                loading = true;
                listener.onPullUpToRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (updateFlowNumCallback != null && layoutManager instanceof LinearLayoutManager) {
                    updateFlowNumCallback.updateFlowNum(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + 1);
                }
                if (!loading && listener != null && dy > 0 && !view.canScrollVertically(1)) {
                    loading = true;
                    listener.onPushDownToLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shown in the list, below its headers, once a load has come back with no items. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Told on each scroll how many rows the list has shown down to its last visible one. */
    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /** How far the list has scrolled from its top. */
    @Override
    public int getOffset() {
        return recyclerView.computeVerticalScrollOffset();
    }

    /** 0 while the list is neither pulled down nor refreshing. */
    public int getRefreshState() {
        return isRefreshing() || super.getOffset() > 0 ? 1 : 0;
    }

    public void setOnVipgiftRefreshLoadMoreListener(OnVipgiftRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The first load is running: no further ask until it is done. */
    public void showLoading() {
        loading = true;
    }

    /** The refresh or the next page has come: the list may ask again. */
    public void loadComplete() {
        loading = false;
        finishRefresh();
        if (emptyView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getEmptyLayout() == null) {
            ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).setEmptyView(emptyView);
            ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).setHeaderWithEmptyEnable(true);
        }
    }

    public interface UpdateFlowNumCallback {

        void updateFlowNum(int flowNum);
    }

    public interface OnVipgiftRefreshLoadMoreListener {

        void onPullUpToRefresh();

        void onPushDownToLoadMore();
    }
}
