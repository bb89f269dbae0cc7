package com.obraren.vipgift.business.utils;

import android.content.Context;

/**
 * 调试工具写下的开关与取值，重启后仍在
 */
public class PropertiesManager {

    private static final String FILE = "vipgift_properties";
    private static final PropertiesManager INSTANCE = new PropertiesManager();

    public static PropertiesManager getInstance() {
        return INSTANCE;
    }

    private PreferenceHelper preference() {
        return PreferenceHelper.getSharedPreference(AppContextHolder.getApplicationContext(), FILE, Context.MODE_PRIVATE);
    }

    public String getProperties(String key, String defValue) {
        return preference().getString(key, defValue);
    }

    public void writeProperties(String key, String value) {
        PreferenceHelper preference = preference();
        preference.putString(key, value);
        preference.commitImmediate();
    }
}
