package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push service (not served by any registry): registering only logs, no
 * message is ever pushed.
 */
public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i("JPushInterface", "push registered for " + context.getPackageName() + (debugMode ? " (debug)" : ""));
    }
}
