package com.obraren.vipgift.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context, found from the running Application. The shopping program has no
 * Application of its own: it runs in the one the manifest names.
 */
public class AppContextHolder {

    private static Context sContext;

    public static Context getApplicationContext() {
        if (sContext == null) {
            try {
                sContext = Utils.getApp();
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sContext;
    }

    public static void setApplicationContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
