package com.obraren.sceneadsdk.core;

/**
 * Stand-in for the ad SDK's ad callback interface (the SDK itself is an ad service and not part
 * of this build). An {@link AdWorker} serves a placeholder ad: onAdLoaded after load, onAdShowed
 * after show, then, for an ad that plays, onVideoFinish, onRewardFinish and onAdClosed.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onVideoFinish();
}
