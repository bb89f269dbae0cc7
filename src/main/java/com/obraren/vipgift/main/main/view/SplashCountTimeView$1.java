package com.obraren.vipgift.main.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 倒计时动画结束：没有被跳过时告诉监听者倒计时完了
 */
class SplashCountTimeView$1 extends AnimatorListenerAdapter {

    final SplashCountTimeView view;

    SplashCountTimeView$1(SplashCountTimeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!view.passed && view.countDownListener != null) {
            view.countDownListener.countDownFinished();
        }
    }
}
