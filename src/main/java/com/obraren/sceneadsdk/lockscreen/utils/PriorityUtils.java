package com.obraren.sceneadsdk.lockscreen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Which app's lock screen wins when several apps with this lock screen are installed: each app's
 * manifest meta-data "lock_screen_priority"; without one, no priority handling.
 */
public class PriorityUtils {

    private static final String META_PRIORITY = "lock_screen_priority";

    public static boolean isEnabled(Context context) {
        return getPriority(context, context.getPackageName()) != null;
    }

    /**
     * The priority of the package, or null when it declares none or is not installed.
     */
    public static Integer getPriority(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(META_PRIORITY)) {
                return null;
            }
            return info.metaData.getInt(META_PRIORITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Greater than 0 when the other package wins (this side closes), less than 0 when this one does.
     */
    public static int compare(Context context, String otherPackage, String selfPackage) {
        Integer other = getPriority(context, otherPackage);
        Integer self = getPriority(context, selfPackage);
        return Integer.compare(other == null ? 0 : other, self == null ? 0 : self);
    }
}
