package com.obraren.vipgift.main.buying;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 场次倒计时：每秒一次，让页面减一秒
 */
class CountDownHandler extends Handler {

    private final LinkageFragment fragment;

    CountDownHandler(LinkageFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !fragment.isDestroy) {
            fragment.computeTime();
        }
    }
}
