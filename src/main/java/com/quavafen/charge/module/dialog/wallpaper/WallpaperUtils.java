package com.quavafen.charge.module.dialog.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.quavafen.stepaward.business.event.WallpaperEvent;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Live wallpaper state.
 */
public class WallpaperUtils {

    public static boolean isLiveWallpaperRunning(Context context, String serviceClassName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && serviceClassName.equals(info.getServiceName());
    }

    /**
     * The wallpaper guide is off once the user has set the wallpaper.
     */
    public static boolean isWallpaperGuideDisabled() {
        return SpUtils.getBoolean("set_wallpaper", false);
    }

    /**
     * Offers the default (fruit) live wallpaper while the user has not set one.
     */
    public static void applyDefault() {
        if (!isWallpaperGuideDisabled()) {
            WallpaperEvent event = new WallpaperEvent();
            event.setWhat(1);
            EventBus.getDefault().post(event);
        }
    }
}
