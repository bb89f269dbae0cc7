package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): setting it up keeps the application (the Taobao sign-in reads the device from it)
 * and reports success on the main thread.
 */
public class AlibcTradeSDK {

    private static boolean initialized;
    private static Application context;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        initialized = true;
        context = application;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Application getContext() {
        return context;
    }
}
