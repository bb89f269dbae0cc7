package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icons of a page: dark ones on a light bar, or light ones.
 */
public class ActivityStyleUtils {

    public static void apply(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
