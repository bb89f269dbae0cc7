package com.obraren.vipgift.main.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 展开动画进行中不再响应滑动，结束后记下状态
 */
class CompressAnimListener extends AnimatorListenerAdapter {
    final CommonMallJumpActivity activity;

    CompressAnimListener(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.mScorllAnim = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mScorllAnim = false;
        activity.mIsExpand = false;
    }
}
