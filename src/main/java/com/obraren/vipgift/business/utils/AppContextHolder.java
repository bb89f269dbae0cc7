package com.obraren.vipgift.business.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obraren.vipgift.base.utils.AppUtils;
import com.obraren.vipgift.base.utils.MarketUtils;

/**
 * The application context, found from the running Application (the shopping program has no
 * Application of its own: it runs in the one the manifest names), and what the program asks about
 * the device: which shopping and social apps are installed, and the way to its permission settings.
 */
public class AppContextHolder {

    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static boolean isWeixinInstall(Context context) {
        return AppUtils.isAppInstall(context, WEIXIN_PACKAGE);
    }

    public static boolean isTaobaoInstall() {
        return AppUtils.isAppInstall(getApplicationContext(), TAOBAO_PACKAGE);
    }

    public static boolean isPddInstall() {
        return AppUtils.isAppInstall(getApplicationContext(), PDD_PACKAGE);
    }

    /**
     * 权限被永久拒绝时：提示去设置里开启，“去设置”打开本应用的设置页
     *
     * @param finishActivity 弹窗关闭时是否关闭页面
     */
    public static void startAppPermissionSettingsByDialog(Activity activity, String message, boolean finishActivity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    MarketUtils.startActivitySafely(activity, intent);
                })
                .create();
        if (finishActivity) {
            dialog.setOnDismissListener(d -> activity.finish());
        }
        dialog.show();
    }
}
