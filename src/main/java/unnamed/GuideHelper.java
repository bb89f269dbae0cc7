/*
 * Creates a GuideBuilder for an Activity or a Fragment, and resets a guide flag stored under a key
 * in the private "NewbieGuide" preferences file.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.quavafen.charge.module.mine.guideview.core.GuideBuilder;

/**
 * 新手引导帮助类
 */
public class GuideHelper {

    public static final String PREFS_NAME = "NewbieGuide";

    public static final int STATE_SHOWN = 1;
    public static final int STATE_NONE = -1;

    /**
     * 为 Activity 创建一个引导
     */
    public static GuideBuilder createGuideForActivity(Activity activity) {
        return new GuideBuilder(activity);
    }

    /**
     * 为 Fragment 创建一个引导
     */
    public static GuideBuilder createGuideForFragment(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * Writes 0, which is neither STATE_SHOWN (1) nor STATE_NONE (-1). apply stores the value
     * asynchronously.
     */
    public static void resetGuideFlag(Context context, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, 0)
                .apply();
    }

}
