package com.quavafen.stepaward.business.utils;

/**
 * While enabled (until the splash has finished), pop-ups, guides and exit ads are held back.
 */
public class ActivityGuardUtils {

    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isRestricted() {
        return enabled;
    }
}
