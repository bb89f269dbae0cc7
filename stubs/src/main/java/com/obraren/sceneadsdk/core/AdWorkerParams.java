package com.obraren.sceneadsdk.core;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's ad request options: only the container a banner or feed ad would be
 * shown in. The stand-in shows no ad, so nothing is ever added to it.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
