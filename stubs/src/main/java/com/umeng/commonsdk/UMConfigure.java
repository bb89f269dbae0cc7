package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for umeng's common SDK set-up (an analytics service whose SDK no registry serves in
 * this version): it takes the app key and channel and sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
