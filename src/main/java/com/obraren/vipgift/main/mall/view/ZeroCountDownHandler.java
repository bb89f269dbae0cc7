package com.obraren.vipgift.main.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the count-down of {@link ProductDetailZeroCountDownView}: each message is one tick.
 */
class ZeroCountDownHandler extends Handler {

    final ProductDetailZeroCountDownView view;

    ZeroCountDownHandler(ProductDetailZeroCountDownView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.computeTime();
    }
}
