package com.obraren.sceneadsdk.vloveplaycore;

import com.obraren.sceneadsdk.vloveplaycore.beans.VLovePlayerAdResponse;

import unnamed.LoadNativeAdListener;

/**
 * Stand-in for the VLovePlay ad SDK's hand-over of a video ad from its loader to its video page
 * (the SDK is an ad service, not part of this build). The network's loaders, which would fill
 * it, are not in this build either, so it is always empty.
 */
public class VLovePlayAdViewHandle {

    public static LoadNativeAdListener getVideoListener() {
        return null;
    }

    public static VLovePlayerAdResponse getVideoAdData() {
        return null;
    }

    public static void releaseVideoParams() {
    }
}
