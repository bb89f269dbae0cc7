package com.umeng.socialize;

/**
 * Stand-in for umeng's share settings (the share SDK is a share service that no registry serves).
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
