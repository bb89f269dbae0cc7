package unnamed;

import android.view.View;

/**
 * Hands a tap on an ad's own views to the view that the ad network registered for its clicks.
 */
public class ClickUtils {

    public static void performClick(View view) {
        view.performClick();
    }
}
