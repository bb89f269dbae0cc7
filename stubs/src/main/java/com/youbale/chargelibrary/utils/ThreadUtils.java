package com.youbale.chargelibrary.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the youbale charge library's thread helper (not served): the main thread.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable r) {
        MAIN.post(r);
    }

    public static void runInUIThreadDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void removeFromUiThread(Runnable r) {
        MAIN.removeCallbacks(r);
    }
}
