package com.obraren.sceneadsdk.adtalkcore;

import android.app.Activity;
import android.content.Intent;

import com.obraren.sceneadsdk.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adtalkcore.activities.VideoActivity;
import com.obraren.sceneadsdk.core.IAdListener;

/**
 * Stand-in for the AdTalk ad SDK's video ad loader (the SDK is an ad service, not part of this
 * build). It loads no ad: show() hands its empty ad and a listener to the video page, and the
 * page's failure reaches the position's listener as onAdShowFailed.
 */
public class AdTalkVideoLoader extends AdLoader {

    private final Activity activity;
    private final IAdListener listener;

    public AdTalkVideoLoader(Activity activity, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void show() {
        // No ad was loaded, so the page gets no ad data.
        VideoParamsHolder.setVideoParams(msg -> {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }, null);
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }
}
