package com.obraren.sceneadsdk.util;

import android.view.View;

/**
 * Stand-in for the ad SDK's view helper: shows or hides a view, if there is one.
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
