package com.obraren.sceneadsdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.log.LogUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's ad worker of one ad position (the SDK is an ad service and is not
 * part of this build). It loads a plain placeholder ad: load() reports onAdLoaded(); show()
 * reports onAdShowed(), and an ad that plays (video, reward, full screen, interstitial, splash)
 * then reports onVideoFinish(), onRewardFinish() and onAdClosed(), in the SDK's order; a banner or
 * feed ad puts one placeholder view (a solid shape with the word 广告) into the container the
 * params name and stays. Each callback is posted to the main thread, as the SDK's are; a destroyed
 * worker reports nothing. The tree also names it core.a_2 (minified), core.AdLoader and
 * unnamed.AdLoader.
 */
public class AdWorker {

    static final String PLACEHOLDER_TEXT = "广告";

    /**
     * The SDK's position config, for the positions the tree gives a container that are not banner
     * or feed ads: splash ads play in their container, the mine tab's withdraw reward video plays
     * full screen. A position given no container plays full screen; one given a container is a
     * banner or feed ad.
     */
    private static final Set<String> SPLASH = new HashSet<>(Arrays.asList("20", "1144"));
    private static final Set<String> FULL_SCREEN = new HashSet<>(Arrays.asList("898"));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String position;
    private final ViewGroup container;
    private AdListener listener;
    private TextView placeholder;
    private boolean destroyed;

    public AdWorker(Activity activity, String position) {
        this(activity, position, null, null);
    }

    public AdWorker(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        this.activity = activity;
        this.position = position;
        this.container = params == null ? null : params.getBannerContainer();
        this.listener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        LogUtils.logi(null, "ad position " + position + ": placeholder ad loaded");
        post(AdListener::onAdLoaded);
    }

    public void show() {
        boolean fullScreen = container == null || FULL_SCREEN.contains(position);
        LogUtils.logi(null, "ad position " + position + ": placeholder ad shown" + (fullScreen ? " full screen" : ""));
        if (!fullScreen) {
            mainHandler.post(this::addPlaceholder);
        }
        post(AdListener::onAdShowed);
        if (fullScreen || SPLASH.contains(position)) {
            post(AdListener::onVideoFinish);
            post(AdListener::onRewardFinish);
            post(AdListener::onAdClosed);
        }
    }

    private void addPlaceholder() {
        if (destroyed || placeholder != null) {
            return;
        }
        placeholder = new TextView(activity != null ? activity : container.getContext());
        placeholder.setText(PLACEHOLDER_TEXT);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(Math.round(60 * container.getResources().getDisplayMetrics().density));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void post(java.util.function.Consumer<AdListener> callback) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                callback.accept(listener);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
