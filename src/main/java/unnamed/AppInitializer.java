package unnamed;

import android.app.Application;

/**
 * Starts the business SDK again, so a changed notification switch takes effect.
 */
public class AppInitializer {

    public static void init(Application application) {
        AnalyticsInitializer.init(application, !PrivacyPolicyChecker.getInstance(application).isAgreed());
    }
}
