package com.obraren.sceneadsdk.util.graphics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Stand-in for the ad SDK's status bar helper used by the login page: a translucent status bar,
 * and a spacer view as tall as the status bar.
 */
public class StatusBarUtil {

    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setStatusBarView(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (id == 0 || params == null) {
            return;
        }
        params.height = activity.getResources().getDimensionPixelSize(id);
        view.setLayoutParams(params);
    }
}
