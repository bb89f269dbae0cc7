package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout (a pull-to-refresh layout no registry serves). Its children are
 * found by id {@code swipe_refresh_header} (optional) and {@code swipe_target}. Pulling the target
 * down while it can't scroll up moves the header in; releasing beyond the header's height starts a
 * refresh (the header's {@link SwipeRefreshTrigger#onRefresh()} and the listener), releasing short of
 * it springs back. {@link #setRefreshing(boolean)} starts or ends a refresh from code.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View header;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private int offset;
    private float downY, lastY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findChild("swipe_refresh_header");
        target = findChild("swipe_target");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        if (refreshing) {
            if (header instanceof SwipeTrigger) {
                ((SwipeTrigger) header).onPrepare();
                ((SwipeTrigger) header).onMove(headerHeight(), false, true);
            }
            startRefresh();
        } else {
            this.refreshing = false;
            if (header instanceof SwipeTrigger) {
                ((SwipeTrigger) header).onComplete();
                ((SwipeTrigger) header).onReset();
            }
            moveTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight());
        if (header instanceof SwipeTrigger) {
            ((SwipeTrigger) header).onRelease();
        }
        if (header instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) header).onRefresh();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, newOffset);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    lastY = ev.getY();
                    if (header instanceof SwipeTrigger) {
                        ((SwipeTrigger) header).onPrepare();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                moveTo(offset + (int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                if (header instanceof SwipeTrigger) {
                    ((SwipeTrigger) header).onMove(offset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight() && headerHeight() > 0) {
                    startRefresh();
                } else {
                    if (header instanceof SwipeTrigger) {
                        ((SwipeTrigger) header).onReset();
                    }
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (header != null) {
            measureChild(header, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        }
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        }
    }
}
