package com.obraren.vipgift.business.crashreport;

import android.util.Log;

/**
 * The crash report's own log.
 */
public class CrashLogger {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
