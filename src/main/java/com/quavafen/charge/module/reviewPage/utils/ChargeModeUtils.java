package com.quavafen.charge.module.reviewPage.utils;

import android.content.Context;

/**
 * The charge mode the user chose, kept in the app's preferences.
 */
public class ChargeModeUtils {

    private static final String PREFS = "charge_mode";
    private static final String KEY_MODE = "mode";

    public static void saveChargeMode(Context context, int mode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply();
    }

    public static int getChargeMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MODE, 0);
    }
}
