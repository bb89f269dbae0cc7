package com.obraren.sceneadsdk.wx;

/**
 * Stand-in for the ad SDK's answer channel of a WeChat login that its web pages ask the app for.
 */
public interface WxLoginListener {

    void onLoginSuccess(WxUserInfo userInfo);
}
