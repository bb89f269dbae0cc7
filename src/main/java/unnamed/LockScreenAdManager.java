package unnamed;

import android.util.Log;

/**
 * The xmoss lock-screen ads: started once per process with its app id, styled by the attribution.
 */
public class LockScreenAdManager {

    private static boolean initialized;
    private static String style;

    public static void init(String appId) {
        if (!initialized) {
            initialized = true;
            Log.i("LockScreenAdManager", "lock screen ads for " + appId);
        }
    }

    public static void applyStyle(String showStyle) {
        style = showStyle;
    }

    public static String getStyle() {
        return style;
    }

    public static void resetInitialized() {
        initialized = false;
    }
}
