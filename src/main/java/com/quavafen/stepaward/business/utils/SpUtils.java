package com.quavafen.stepaward.business.utils;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * The program's default preferences, through utilcode's SPStaticUtils.
 */
public class SpUtils {

    public static boolean getBoolean(String key) {
        return SPStaticUtils.getBoolean(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SPStaticUtils.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPStaticUtils.put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return SPStaticUtils.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SPStaticUtils.put(key, value);
    }

    public static long getLong(String key) {
        return SPStaticUtils.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        SPStaticUtils.put(key, value);
    }

    public static String getString(String key) {
        return SPStaticUtils.getString(key, "");
    }

    public static void putString(String key, String value) {
        SPStaticUtils.put(key, value);
    }
}
