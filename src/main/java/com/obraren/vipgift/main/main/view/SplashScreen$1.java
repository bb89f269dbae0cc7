package com.obraren.vipgift.main.main.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 启动页淡出结束：隐藏启动页，告诉主页启动页已不可见
 */
class SplashScreen$1 implements Animation.AnimationListener {

    final SplashScreen screen;

    SplashScreen$1(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.setVisibility(View.GONE);
        if (screen.callback != null) {
            screen.callback.onSplashScreenInVisible();
        }
        screen.adContainer.removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
