package com.obraren.vipgift.business.utils;

import android.util.Log;

import unnamed.DebugFlags;

/**
 * 调试日志，只在 debug 包输出
 */
public class LogUtils2 {

    private static final String TAG = "cptLog";

    public static void cptLog(String message) {
        if (DebugFlags.isDebug()) {
            Log.d(TAG, message);
        }
    }
}
