package com.obraren.sceneadsdk.adtalkcore.beans;

import com.obraren.sceneadsdk.core.IAdListener;

/**
 * Stand-in for the AdTalk ad SDK's answer holding one ad (the SDK is an ad service, not part of
 * this build): a placeholder ad, which holds only the listener of the position that showed it.
 */
public class AdTalkResponse {

    private final IAdListener adListener;

    public AdTalkResponse(IAdListener adListener) {
        this.adListener = adListener;
    }

    public IAdListener getAdListener() {
        return adListener;
    }
}
