package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Stand-in for the ring-show accessibility library (not served): whether the system's
 * accessibility service is on.
 */
public class AccessibilityUtils {

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }
}
