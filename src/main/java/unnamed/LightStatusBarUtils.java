package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Dark status-bar icons on a light page, and back.
 */
public class LightStatusBarUtils {

    public static void enableLightStatusBar(Activity activity) {
        setFlag(activity, true);
    }

    public static void clearLightStatusBar(Activity activity) {
        setFlag(activity, false);
    }

    private static void setFlag(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
