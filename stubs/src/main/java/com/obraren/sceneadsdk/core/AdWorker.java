package com.obraren.sceneadsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.log.LogUtils;

/**
 * Stand-in for the ad SDK's ad worker of one ad position (the SDK is an ad service and is not
 * part of this build). It loads no ad: load() reports onAdFailed("no ad") and show() reports
 * onAdShowFailed(), each posted to the main thread as the SDK's callbacks are.
 * The tree also names it core.a_2 (minified), core.AdLoader and unnamed.AdLoader.
 */
public class AdWorker {

    static final String NO_AD = "no ad";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String position;
    private AdListener listener;
    private boolean destroyed;

    public AdWorker(Activity activity, String position) {
        this(activity, position, null, null);
    }

    public AdWorker(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        LogUtils.logi(null, "ad position " + position + ": " + NO_AD);
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(NO_AD);
            }
        });
    }

    public void show() {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShowFailed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
