package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * Whether the layout runs right to left, so edge art goes on the right.
 */
public class AlignmentUtils {

    public static boolean isRightAligned() {
        return Resources.getSystem().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
