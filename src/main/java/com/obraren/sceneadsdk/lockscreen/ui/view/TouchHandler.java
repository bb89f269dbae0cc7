package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Swipes on a lock screen view: a horizontal swipe over a third of its width that starts on the
 * left view (the dialer) is LEFT, on the right view (the camera) RIGHT, anywhere else NORMAL
 * (unlock); a shorter one slides back. While the view is not scroll locked (the first moments
 * after it shows, before its ads answered) touches pass through.
 */
class TouchHandler {

    private final IScrollView scrollView;
    private float downX;
    private int startedOn = IScrollView.ScrollType.NORMAL;
    private boolean tracking;

    TouchHandler(IScrollView scrollView) {
        this.scrollView = scrollView;
    }

    boolean onTouch(View v, MotionEvent event) {
        View view = scrollView.getScrollView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = scrollView.isScrollLocked();
                downX = event.getRawX();
                startedOn = isOn(scrollView.getScrollLeftView(), event) ? IScrollView.ScrollType.LEFT
                        : isOn(scrollView.getScrollRightView(), event) ? IScrollView.ScrollType.RIGHT
                        : IScrollView.ScrollType.NORMAL;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    view.setTranslationX(event.getRawX() - downX);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                float dx = event.getRawX() - downX;
                view.setTranslationX(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > view.getWidth() / 3f) {
                    scrollView.handleScrollAction(startedOn);
                } else {
                    TranslateAnimation back = new TranslateAnimation(dx, 0, 0, 0);
                    back.setDuration(200);
                    scrollView.startScrollAnimation(back);
                }
                return true;
            default:
                return tracking;
        }
    }

    private static boolean isOn(View target, MotionEvent event) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        return target.getGlobalVisibleRect(rect) && rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
