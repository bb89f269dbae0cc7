package com.obraren.sceneadsdk.core;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's start parameters (the SDK is an ad service, not part of this build).
 * Nothing in the tree builds one, so the SDK's defaults stand: no lock screen alias, no ad
 * source keys.
 */
public class SceneAdParams {

    private String appName;
    private String lockScreenAlias;
    private String adTalkAppKey;

    public String getAppName() {
        return appName;
    }

    public String getLockScreenAlias() {
        return lockScreenAlias;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public List<String> getKeysByAdSource(String adSource) {
        return Collections.emptyList();
    }
}
