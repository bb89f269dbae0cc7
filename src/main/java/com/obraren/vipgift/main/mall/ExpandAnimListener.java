package com.obraren.vipgift.main.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 收起动画进行中不再响应滑动，结束后记下状态
 */
class ExpandAnimListener extends AnimatorListenerAdapter {
    final CommonMallJumpActivity activity;

    ExpandAnimListener(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.mScorllAnim = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mScorllAnim = false;
        activity.mIsExpand = true;
    }
}
