package com.umeng.socialize;

/**
 * Stand-in for umeng's platform keys (the share SDK is a share service that no registry serves):
 * takes the WeChat app id and secret; the stand-in talks to no platform.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
