package com.obraren.vipgift.main.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the count-down of {@link NormalCountDownTextView}: each message is one tick.
 */
class NormalCountDownHandler extends Handler {

    final NormalCountDownTextView view;

    NormalCountDownHandler(NormalCountDownTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.computeTime();
    }
}
