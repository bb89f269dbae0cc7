package com.obraren.sceneadsdk.adtalkcore;

import com.obraren.sceneadsdk.adtalkcore.beans.AdTalkResponse;

import unnamed.LoadNativeAdListener;

/**
 * Stand-in for the AdTalk ad SDK's hand-over of a video ad from its loader to its video page
 * (the SDK is an ad service, not part of this build): the loader puts the ad and its listener
 * here, the page takes them and releases them.
 */
public class VideoParamsHolder {

    private static LoadNativeAdListener videoListener;
    private static AdTalkResponse videoAdData;

    public static void setVideoParams(LoadNativeAdListener listener, AdTalkResponse adData) {
        videoListener = listener;
        videoAdData = adData;
    }

    public static LoadNativeAdListener getVideoListener() {
        return videoListener;
    }

    public static AdTalkResponse getVideoAdData() {
        return videoAdData;
    }

    public static void releaseVideoParams() {
        videoListener = null;
        videoAdData = null;
    }
}
