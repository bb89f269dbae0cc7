package com.xianwan.sdklibrary.util;

import android.content.Context;
import android.content.Intent;

import com.xianwan.sdklibrary.GameWallActivity;

/**
 * Stand-in for the Xianwan game-wall SDK (an ad and reward service no registry serves): it keeps
 * the user's sign and the mode it is given; {@link #jumpToAd()} opens the game wall's plain page
 * ({@link GameWallActivity}) with them.
 */
public class XWUtils {

    private static XWUtils sInstance;

    private String appSign;
    private int mode;

    /** the application of the latest caller, which opens the game wall */
    private Context context;

    private XWUtils() {
    }

    public static synchronized XWUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XWUtils();
        }
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void jumpToAd() {
        context.startActivity(new Intent(context, GameWallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(GameWallActivity.EXTRA_SIGN, appSign).putExtra(GameWallActivity.EXTRA_MODE, mode));
    }
}
