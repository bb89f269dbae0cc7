package com.obraren.sceneadsdk.adtalkcore;

import android.app.Activity;
import android.content.Intent;

import com.obraren.sceneadsdk.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adtalkcore.activities.VideoActivity;
import com.obraren.sceneadsdk.adtalkcore.beans.AdTalkResponse;
import com.obraren.sceneadsdk.core.IAdListener;

/**
 * Stand-in for the AdTalk ad SDK's video ad loader (the SDK is an ad service, not part of this
 * build). Its ad is a placeholder: show() hands it and a listener to the video page, whose view
 * plays it and reports to the position's listener (showed, video finished, reward finished,
 * closed); a failure of the page reaches the listener as onAdShowFailed.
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
        VideoParamsHolder.setVideoParams(msg -> {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }, new AdTalkResponse(listener));
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }
}
