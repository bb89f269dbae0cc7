package com.obraren.sceneadsdk.ad.listener;

import com.obraren.sceneadsdk.core.IAdListener;

/**
 * Stand-in for the ad SDK's ad listener (the SDK is an ad service, not part of this build):
 * every callback does nothing; callers override the ones they need.
 * The tree also names it by its minified name {@code ad.listener.b_2}.
 */
public class AdListener implements IAdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onVideoFinish() {
    }
}
