package com.obraren.sceneadsdk.core;

/**
 * Stand-in for the ad SDK's ad callback interface (the SDK itself is an ad service and not part
 * of this build). No ad is ever served: an {@link AdWorker} reports onAdFailed after load and
 * onAdShowFailed after show.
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
