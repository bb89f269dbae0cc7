package com.obraren.vipgift.main.main.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 启动页倒计时：消息 1 每秒减一，到 0 淡出启动页；消息 3 立即结束启动页
 */
class SplashHandler extends Handler {

    final SplashScreen screen;

    SplashHandler(SplashScreen screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            screen.countDown--;
            if (screen.countDown <= 0) {
                screen.fadeOutSplash();
            } else {
                sendEmptyMessageDelayed(1, 1000);
            }
        } else if (msg.what == 3) {
            screen.finishSplash();
        }
    }
}
