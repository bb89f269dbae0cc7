package com.quavafen.charge.module.eyeprotect;

import android.content.Context;

import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * The eye-protection offer: shown until the user has opened eye protection once.
 */
public class EyeProtectHelper {

    static final String KEY_OPENED = "key_eye_protect_opened";

    public static boolean shouldShow(Context context) {
        return !SpUtils.getBoolean(KEY_OPENED, false);
    }

    /**
     * Whether the page opens with eye protection already on.
     */
    public static boolean getConfig(Context context) {
        return SpUtils.getBoolean(KEY_OPENED, false);
    }
}
