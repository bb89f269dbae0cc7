package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * Hands the application to the ad SDK once per process and keeps the debug flag the SDKs share.
 */
public class SdkInitializer {

    private static boolean debug;

    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
        if (SceneAdSdk.getApplication() == null) {
            SceneAdSdk.applicationAttach(application);
        }
    }

    public static boolean isDebug() {
        return debug;
    }
}
