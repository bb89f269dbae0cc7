package unnamed;

import android.app.Application;
import android.util.Log;

/**
 * Starts the business (ad) SDK: before privacy consent only its pre-initialisation, after it the
 * full one. The notification switch changes what it shows.
 */
public class AnalyticsInitializer {

    private static boolean preInitOnly = true;
    private static boolean notificationChanged;

    public static void init(Application application, boolean preInit) {
        preInitOnly = preInit;
        Log.i("AnalyticsInitializer", (preInit ? "pre-init" : "init") + " business SDK for " + application.getPackageName());
    }

    public static boolean isPreInitOnly() {
        return preInitOnly;
    }

    public static void setNotificationChanged(boolean changed) {
        notificationChanged = changed;
    }
}
