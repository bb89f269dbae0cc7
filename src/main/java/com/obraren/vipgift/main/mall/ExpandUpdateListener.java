package com.obraren.vipgift.main.mall;

import android.animation.ValueAnimator;

/**
 * 收起标题栏和底栏（动画值 1 到 0）：值为 1 时完全展开，0 时完全收起
 */
class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CommonMallJumpActivity activity;

    ExpandUpdateListener(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float shown = (float) animation.getAnimatedValue();
        activity.mTitleBar.setTranslationY(-(1 - shown) * activity.mTitleBarHeight);
        if (activity.mBottomBarVisible) {
            activity.mBottomBar.setTranslationY((1 - shown) * activity.mBottomBarHeight);
        }
    }
}
