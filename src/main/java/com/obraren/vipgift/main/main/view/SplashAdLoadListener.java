package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.vipgift.main.R;

/**
 * 启动页广告：有广告就展示，没有就露出默认图；两种情况都开始 10 秒倒计时（跳过按钮可提前结束），
 * 广告被关掉时结束启动页
 */
class SplashAdLoadListener extends AdListener {

    final SplashScreen screen;

    SplashAdLoadListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdLoaded() {
        screen.adLoaded = true;
        if (!screen.overlayShown) {
            screen.showDefaultContent();
        }
        if (screen.adWorker != null) {
            screen.adWorker.show();
        }
        startCountDown();
    }

    @Override
    public void onAdFailed(String msg) {
        screen.showDefaultPic();
        startCountDown();
    }

    @Override
    public void onAdClosed() {
        screen.fadeOutSplash();
    }

    final void startCountDown() {
        screen.splashDuration = screen.countDown * 1000L;
        SplashCountTimeView skipView = screen.findViewById(R.id.splash_count_time);
        skipView.show(screen.splashDuration, screen);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipView.pass();
                screen.fadeOutSplash();
            }
        });
        screen.handler.sendEmptyMessageDelayed(1, 1000);
    }
}
