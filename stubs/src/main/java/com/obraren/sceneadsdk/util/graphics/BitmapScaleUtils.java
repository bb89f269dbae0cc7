package com.obraren.sceneadsdk.util.graphics;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad SDK's bitmap helper: a copy of a bitmap scaled by a factor.
 */
public class BitmapScaleUtils {

    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
