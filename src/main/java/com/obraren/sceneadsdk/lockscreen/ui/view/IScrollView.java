/*
 * Contract between a lock-screen view and the swipe logic: swipe targets, a lock check, the action
 * for a finished swipe, and the view to animate.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述：支持锁屏滑动的View
 */
interface IScrollView {
    /**
     * 获取左边View
     * @return 可以为空
     */
    @Nullable View getScrollLeftView();

    /**
     * 获取右边View
     * @return 可以为空
     */
    @Nullable View getScrollRightView();

    boolean isScrollLocked();

    /**
     * 处理滑动动作
     */
    void handleScrollAction(@ScrollType int actionType);

    void startScrollAnimation(Animation animation);

    @NonNull View getScrollView();

    /**
     * Action codes passed to handleScrollAction.
     */
    public @interface ScrollType{
        int LEFT = 0, RIGHT = 1, NORMAL = 2;
    }
}
