package com.obraren.sceneadsdk.wx;

/**
 * Stand-in for the ad SDK's WeChat login bridge that the app registers with
 * SceneAdSdk.registerWxWebLoginCallback: the SDK's web pages ask it for the logged-in user
 * (null when none) and to log in.
 */
public interface WxLoginCallback {

    WxUserInfo getUserInfo();

    void login(WxLoginListener listener);
}
