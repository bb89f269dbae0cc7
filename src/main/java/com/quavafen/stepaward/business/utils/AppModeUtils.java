package com.quavafen.stepaward.business.utils;

/**
 * Product modes of this build: this build is none of them.
 */
public class AppModeUtils {

    public static boolean isSimpleMode() {
        return false;
    }

    public static boolean isWebMode() {
        return false;
    }

    public static boolean isFruitMode() {
        return false;
    }

    public static boolean isHideWechatMode() {
        return false;
    }
}
