package com.obraren.vipgift.main.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the count-down of {@link ProductZeroBuyCountDownView}: each message is one tick.
 */
class CountDownHandler extends Handler {

    final ProductZeroBuyCountDownView view;

    CountDownHandler(ProductZeroBuyCountDownView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.tick();
    }
}
