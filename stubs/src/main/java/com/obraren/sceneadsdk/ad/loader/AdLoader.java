package com.obraren.sceneadsdk.ad.loader;

/**
 * Stand-in for the ad SDK's loader of one ad network for one ad position (the SDK is an ad
 * service, not part of this build). Not the same as core.AdWorker, which callers use.
 */
public abstract class AdLoader {

    /** Shows the loaded ad. */
    public abstract void show();
}
