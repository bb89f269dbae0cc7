package com.obraren.sceneadsdk.adtalkcore.beans;

/**
 * Stand-in for the AdTalk ad SDK's answer holding one ad (the SDK is an ad service, not part of
 * this build); no ad is ever served, so it holds nothing.
 */
public class AdTalkResponse {
}
