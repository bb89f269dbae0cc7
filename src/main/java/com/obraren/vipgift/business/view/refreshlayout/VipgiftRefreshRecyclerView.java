package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-to-refresh: pulling it down asks its listener to refresh, scrolling to its end
 * asks for more; each ask waits until the list says its load is done.
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    private final RecyclerView recyclerView;
    private OnVipgiftRefreshLoadMoreListener listener;
    private boolean loading;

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
    }

    public interface OnVipgiftRefreshLoadMoreListener {

        void onPullUpToRefresh();

        void onPushDownToLoadMore();
    }
}
