/*
 * Collapses and expands a header area by turning finger drags and flings into changes of one
 * view's height. Touch moves seen in dispatchTouchEvent shrink or grow that view between 0 and
 * maxHeaderHeight, fade the header in proportion, and slide it up by the accumulated scroll, which
 * is kept in [-maxHeaderHeight, 0]. Flings offered through nested scrolling drive a Scroller, and
 * a Handler replays its steps until advanceScroll reports the end. setScrollView must run first;
 * before it, touches pass straight through and flings are ignored. Tab-change events, received
 * only while attached, decide whether downward drags are allowed.
 */
package com.obraren.vipgift.main.classify.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseEvent;

public class ClassifyRelativeLayout extends RelativeLayout {


    private int lastTouchX = -1;
    private int lastTouchY = -1;
    private int deltaX;//手指移动的x 轴坐标大小
    private int deltaY;//手指移动的y 轴坐标大小
    /*所观察的列表*/
    private View scrollView;
    private View headerView;

    private Scroller scroller;

    private final int state = 1; /* 滚动消息的 what */

    /**
     * Accumulated drag offset, clamped to [-maxHeaderHeight, 0]; it is the header's translation
     * and also tells a fling how far the header is already collapsed.
     */
    private int totalScrollY = 0;
    private int maxHeaderHeight;  // scrollView的最大高度
    /**
     * The scroll view's own params, edited in place and reassigned with setLayoutParams so each
     * height change triggers a new layout.
     */
    private ViewGroup.LayoutParams scrollViewParams;

    private Handler scrollHandler;
    /**
     * Latest tab position from the tab event; also used as the fling's starting Y.
     */
    int tabIndex;

    /**
     * True while tabIndex is 5 or less; only then may a downward drag grow the header back.
     */
    private boolean isFirstTabs;

    public ClassifyRelativeLayout(Context context) {
        this(context, null);
    }

    public ClassifyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(getContext());
    }

    /**
     * 设置顶部的scrollView
     *
     * @param scrollView        顶部的scrollView
     */
    public void setScrollView(View scrollView,View v,int defaultScroll) {
        // v is the header that fades and slides; defaultScroll becomes the fully expanded height
        // used for every clamp and alpha ratio.
        this.scrollView = scrollView;
        this.headerView = v;
        this.maxHeaderHeight = defaultScroll;
        scrollViewParams = this.scrollView.getLayoutParams();
        // The Handler uses the calling thread's looper; each message runs one animation step and
        // reposts immediately while advanceScroll returns false, so steps continue until the fling
        // ends.
        scrollHandler = new Handler(msg -> {
            if (!advanceScroll()) {
                scrollHandler.sendEmptyMessage(state);
            }
            return true;
        });
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepting every nested scroll is what lets child flings reach onNestedPreFling below.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (scrollView != null) {
            // A new fling replaces any running one, dropping its queued steps.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                scrollHandler.removeCallbacksAndMessages(null);
            }
            // Only negative vertical velocity starts an animation; the Scroller runs unbounded
            // from (0, tabIndex), and advanceScroll does the clamping itself.
            if (velocityY < 0) {
                scroller.fling(0, tabIndex, (int) velocityX, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                scrollHandler.sendEmptyMessage(state);
            }
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * 滚动动画
     *
     * @return 是否已停止滚动
     */
    final boolean advanceScroll() {
        boolean isScrollEnd = true;
        if (scroller.computeScrollOffset()) {
            // Only non-positive Y values change the layout; a positive Y returns false so the
            // handler keeps stepping without changes.
            if (scroller.getCurrY() <= 0) {
                // Height is the fling distance plus what is still visible. Example:
                // maxHeaderHeight 300, fully collapsed (totalScrollY -300), currY -50 gives height
                // 50, alpha 50/300 and translation -250.
                scrollViewParams.height = Math.abs(scroller.getCurrY()) + (maxHeaderHeight - Math.abs(totalScrollY));
                if (scrollViewParams.height > maxHeaderHeight) {
                    scrollViewParams.height = maxHeaderHeight;
                    // Reaching full height ends the animation: pending steps are removed and true
                    // is returned.
                    scrollHandler.removeMessages(state);
                } else {
                    isScrollEnd = false;
                }
                headerView.setAlpha(scrollViewParams.height * 1F / maxHeaderHeight);
                int tempDeltaY = -(maxHeaderHeight - scrollViewParams.height);
                if (tempDeltaY < -maxHeaderHeight) {
                    tempDeltaY = -maxHeaderHeight;
                    totalScrollY = tempDeltaY;
                } else if (tempDeltaY > 0) {
                    tempDeltaY = 0;
                    totalScrollY = 0;
                } else {
                    totalScrollY = tempDeltaY;
                }
                headerView.setTranslationY(tempDeltaY);
                scrollView.setLayoutParams(scrollViewParams);
            } else {
                isScrollEnd = false;
            }
        } else {
            // computeScrollOffset returning false means the fling is over, so queued steps are
            // dropped.
            scrollHandler.removeMessages(state);
        }
        return isScrollEnd;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling so the finger takes over the header.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = x - lastTouchX;
                deltaY = y - lastTouchY;
                //第一部分的情况下可以向下滑动
                if (Math.abs(deltaX) <= Math.abs(deltaY) && (y - lastTouchY <= 0 || isFirstTabs)) {
                    totalScrollY += deltaY;
                    // Height and totalScrollY are clamped separately. Example: max 300, height
                    // 300, deltaY -40 gives height 260, alpha about 0.87 and translation -40.
                    if (scrollViewParams.height + deltaY > maxHeaderHeight) {
                        scrollViewParams.height = maxHeaderHeight;
                    } else if (scrollViewParams.height + deltaY <= 0) {
                        scrollViewParams.height = 0;
                    } else {
                        scrollViewParams.height += deltaY;
                    }
                    headerView.setAlpha(scrollViewParams.height * 1F / maxHeaderHeight);
                    if (totalScrollY < -maxHeaderHeight){
                        totalScrollY = -maxHeaderHeight;
                        headerView.setTranslationY(totalScrollY);
                    }else {
                        if (totalScrollY > 0){
                            totalScrollY = 0;
                            headerView.setTranslationY(totalScrollY);
                        }else {
                            headerView.setTranslationY(totalScrollY);
                        }
                    }
                    scrollView.setLayoutParams(scrollViewParams);
                }
                break;
        }
        // Recorded for every action so the next move measures from the latest point.
        lastTouchX = x;
        lastTouchY = y;
        // The event still goes to the children whatever was done to the header.
        return super.dispatchTouchEvent(ev);
    }

    /*获取 tab 改变position事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        switch (baseEvent.getWhat()) {
            case 10:
                // Event code 10 carries the tab index as an Integer; other codes are ignored.
                tabIndex = (Integer) baseEvent.getData();
                if (tabIndex<=5){
                    isFirstTabs = true;
                }else {
                    isFirstTabs = false;
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering on detach, so tab events are delivered only
        // while the view is attached.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
