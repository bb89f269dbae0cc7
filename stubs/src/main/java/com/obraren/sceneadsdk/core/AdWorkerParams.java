package com.obraren.sceneadsdk.core;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's ad request options: only the container a banner, feed or splash ad is
 * shown in (the stand-in's placeholder ad goes there).
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
