package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): setting it up needs nothing, so it reports success on the main thread.
 */
public class AlibcTradeSDK {

    private static boolean initialized;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
