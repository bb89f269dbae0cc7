package com.test.rommatch.util;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Stand-in for the rom permission-guide library's preferences (not served): the app's default
 * preferences.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key) {
        return SPStaticUtils.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SPStaticUtils.put(key, value);
    }
}
