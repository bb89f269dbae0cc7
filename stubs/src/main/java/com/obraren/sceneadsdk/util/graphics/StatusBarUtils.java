package com.obraren.sceneadsdk.util.graphics;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the ad SDK's status bar helper used by the lock screen: a translucent status bar,
 * and the status and navigation bar colours where they are not -1.
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity, boolean translucent, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (statusBarColor != -1) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarColor != -1) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
