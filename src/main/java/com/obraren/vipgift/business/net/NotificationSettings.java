package com.obraren.vipgift.business.net;

import android.content.Context;

import com.obraren.vipgift.business.utils.PreferenceHelper;

/**
 * debug 工具的开关：每个请求的结果显示在通知栏
 */
public class NotificationSettings {

    private static final String KEY_SHOW_NOTIFICATION = "debug_http_notification";

    private final PreferenceHelper preference;

    private NotificationSettings(Context context) {
        preference = PreferenceHelper.getDefaultSharedPreference(context);
    }

    public static NotificationSettings getInstance(Context context) {
        return new NotificationSettings(context);
    }

    public boolean isShowNotification() {
        return preference.getBoolean(KEY_SHOW_NOTIFICATION, false);
    }

    public void showNotification(boolean show) {
        preference.putBoolean(KEY_SHOW_NOTIFICATION, show);
        preference.commitImmediate();
    }
}
