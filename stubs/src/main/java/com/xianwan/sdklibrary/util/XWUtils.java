package com.xianwan.sdklibrary.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xianwan game-wall SDK (an ad and reward service no registry serves): it keeps
 * the user's sign and the mode it is given; the game wall it would open is not there, so
 * {@link #jumpToAd()} only logs.
 */
public class XWUtils {

    private static XWUtils sInstance;

    private String appSign;
    private int mode;

    private XWUtils() {
    }

    public static synchronized XWUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XWUtils();
        }
        return sInstance;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void jumpToAd() {
        Log.i("XWUtils", "no game wall in this build (sign " + appSign + ", mode " + mode + ")");
    }
}
