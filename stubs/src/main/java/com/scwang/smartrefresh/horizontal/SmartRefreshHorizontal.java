package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Stand-in for SmartRefreshHorizontal 1.x (no registry serves it): a plain layout that keeps its
 * switches and listeners; it has no drag of its own, so a load-more comes only from
 * {@link #autoLoadMore()}.
 */
public class SmartRefreshHorizontal extends FrameLayout implements RefreshLayout {

    private boolean enableLoadMore;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enable) {
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
    }

    public void setEnableOverScrollDrag(boolean enable) {
    }

    public void setReboundDuration(int duration) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    /** pulls past the end: the footer is told it moved all the way, then the load-more runs */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null) {
            return false;
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterMoving(true, 1f, 0, 0, 0);
        }
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public void finishLoadMore() {
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterMoving(false, 0f, 0, 0, 0);
        }
    }
}
