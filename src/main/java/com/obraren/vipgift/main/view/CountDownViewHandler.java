package com.obraren.vipgift.main.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Ticks a CountDownView once a second on the main thread; it holds the view weakly.
 */
class CountDownViewHandler extends Handler {

    private final WeakReference<CountDownView> viewRef;

    CountDownViewHandler(CountDownView view) {
        super(Looper.getMainLooper());
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        CountDownView view = viewRef.get();
        if (view != null) {
            view.tick();
        }
    }
}
