package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id: Android id of this device.
 */
public class DeviceUtils2 {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
