package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * The program's log.
 */
public class AppLogger {

    private static final String TAG = "xmaili";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
