package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏、导航栏高度与设备类型
 */
public class StatusBarUtils2 {

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight(context);
            view.setLayoutParams(params);
        }
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备类型，与推送通道一致：2 小米，3 华为，5 OPPO，6 vivo，其他 1
     */
    public static int getDeviceType() {
        String brand = String.valueOf(Build.MANUFACTURER).toLowerCase();
        if (brand.contains("xiaomi")) {
            return 2;
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            return 3;
        } else if (brand.contains("oppo")) {
            return 5;
        } else if (brand.contains("vivo")) {
            return 6;
        }
        return 1;
    }
}
