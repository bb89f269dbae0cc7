package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obraren.vipgift.business.utils.AppContextHolder;

/**
 * Screen sizes and dp/sp conversion. Reads the display metrics of the application context, so it
 * works in static field initialisers without an init call.
 */
public class ScreenUtils2 {

    public static int sWidthPixels = metrics().widthPixels;
    public static int sHeightPixels = metrics().heightPixels;

    private static DisplayMetrics metrics() {
        Context context = AppContextHolder.getApplicationContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 屏幕真实高度（含导航栏）
     */
    public static int getsRealHeightPixels() {
        Context context = AppContextHolder.getApplicationContext();
        if (context == null) {
            return getScreenHeight();
        }
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        return real.heightPixels;
    }
}
