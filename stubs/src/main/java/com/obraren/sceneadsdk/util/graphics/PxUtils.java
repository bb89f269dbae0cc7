package com.obraren.sceneadsdk.util.graphics;

import android.content.res.Resources;

/**
 * Stand-in for the ad SDK's unit helper: dp to pixels at the screen's density.
 */
public class PxUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
