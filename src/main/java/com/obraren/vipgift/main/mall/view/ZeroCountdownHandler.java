package com.obraren.vipgift.main.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the count-down of {@link ZeroCountdownView}: each message is one tick.
 */
class ZeroCountdownHandler extends Handler {

    final ZeroCountdownView view;

    ZeroCountdownHandler(ZeroCountdownView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.tick();
    }
}
