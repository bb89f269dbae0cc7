package com.umeng.socialize.bean;

/**
 * Stand-in for umeng's share platforms (the share SDK is a sign-in and share service that no
 * registry serves): the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
