package com.quavafen.stepaward.business.utils;

/**
 * How this process was started: normally, or woken by JPush; and whether it is the first open.
 */
public class WakeupStateUtils {

    private static final String KEY_OPENED = "key_wakeup_opened";
    private static boolean started;
    private static boolean wokenByJPush;

    public static void setStarted(boolean start) {
        started = start;
    }

    /**
     * A process that started no activity by the check was woken in the background.
     */
    public static void checkState() {
        wokenByJPush = started && !AppStateHolder.isBackToApp && !AppStateHolder.isMainPage;
    }

    public static boolean isWokenByJPush() {
        return wokenByJPush;
    }

    public static String getWakeupSource() {
        return wokenByJPush ? "jpush" : "normal";
    }

    public static boolean isFirstOpen() {
        boolean first = !SpUtils.getBoolean(KEY_OPENED);
        SpUtils.putBoolean(KEY_OPENED, true);
        return first;
    }
}
