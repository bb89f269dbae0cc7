package com.obraren.sceneadsdk.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the ad SDK's window helper: lays a full-screen page out over the whole screen.
 */
public class WindowUtils {

    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
}
