package com.quavafen.charge.module.eyeprotect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * The eye-protection offer: shown until the user has opened eye protection once; and eye
 * protection itself: a warm filter over the program's screens while it is switched on.
 */
public class EyeProtectHelper {

    static final String KEY_OPENED = "key_eye_protect_opened";
    static final String KEY_ENABLED = "key_eye_protect_enabled";
    /** The warm filter: a translucent amber over the window. */
    static final int FILTER_COLOR = 0x40FF9800;

    public static boolean shouldShow(Context context) {
        return !SpUtils.getBoolean(KEY_OPENED, false);
    }

    /**
     * Whether the page opens with eye protection already on: the user's last choice.
     */
    public static boolean getConfig(Context context) {
        return SpUtils.getBoolean(KEY_ENABLED, false);
    }

    /** Keeps the user's choice and puts the filter on or off the page showing. */
    public static void setEnabled(Activity activity, boolean enabled) {
        SpUtils.putBoolean(KEY_ENABLED, enabled);
        applyFilter(activity);
    }

    /** Puts the warm filter over the activity's window while eye protection is on, takes it off when not. */
    public static void applyFilter(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Drawable foreground = decor.getForeground();
        boolean shown = foreground instanceof ColorDrawable && ((ColorDrawable) foreground).getColor() == FILTER_COLOR;
        if (getConfig(activity) != shown) {
            decor.setForeground(shown ? null : new ColorDrawable(FILTER_COLOR));
        }
    }
}
