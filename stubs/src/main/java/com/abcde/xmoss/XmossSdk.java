package com.abcde.xmoss;

import android.app.Application;

/**
 * Stand-in for the xmoss outside-scene ad SDK (not served): keeps whether outside scenes are on,
 * shows none.
 */
public class XmossSdk {

    private static Application application;
    private static boolean outsideEnabled = true;

    public static void registerCallbacks(Application app) {
        application = app;
    }

    public static void setOutsideEnabled(boolean enabled) {
        outsideEnabled = enabled;
    }

    public static boolean isOutsideEnabled() {
        return outsideEnabled;
    }
}
