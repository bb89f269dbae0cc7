package com.youbale.eyeprotectionlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for youbale's eye-protection library's brightness helper (not served): reads and sets
 * the system screen brightness (0..255), which needs the write-settings permission.
 */
public class ScreenBrightnessUtils {

    public boolean isAllowModifySettings(Context context) {
        return Settings.System.canWrite(context);
    }

    public void allowModifySettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public void setScreenBrightness(Context context, int brightness) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }
}
