package com.obraren.vipgift.base.utils;

import android.app.Activity;
import android.content.Intent;

public class JumpUtils {

    /**
     * 回到应用的启动页（清掉当前任务里的页面）
     */
    public static void jumpStartInterface(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            MarketUtils.startActivitySafely(activity, intent);
        }
    }
}
