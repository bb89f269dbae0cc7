package com.obraren.vipgift.business.utils;

import android.content.Context;

/**
 * The application context, found from the running Application. The shopping program has no
 * Application of its own: it runs in the one the manifest names.
 */
public class AppContextHolder {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
