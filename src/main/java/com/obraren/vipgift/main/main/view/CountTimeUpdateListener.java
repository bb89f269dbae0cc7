package com.obraren.vipgift.main.main.view;

import android.animation.ValueAnimator;

/**
 * 倒计时动画每一帧：更新剩余弧度并重画
 */
class CountTimeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SplashCountTimeView view;

    CountTimeUpdateListener(SplashCountTimeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.sweepAngle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
