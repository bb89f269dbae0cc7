package com.obraren.vipgift.main.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import org.json.JSONException;

import unnamed.ApkUpdater;

/**
 * 启动时的强制升级检查：服务端要求强制升级时弹出不能关闭的提示
 */
public class UpgradeChecker {

    private final Activity activity;

    public UpgradeChecker(Activity activity) {
        this.activity = activity;
    }

    public void startCheck() {
        try {
            ApkUpdater.getInstance(activity).getApkFromNet(activity, apkInfo -> {
                if (apkInfo.optBoolean("hasNewVersion") && apkInfo.optBoolean("forceUpdate")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + apkInfo.optString("versionName"))
                            .setMessage(apkInfo.optString("updateDesc"))
                            .setCancelable(false)
                            .show();
                }
            }, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The version the upgrade check goes by: the one the debug page stored, else this app's.
     */
    public static int getVersion(Context context) {
        return PreferenceHelper.getSharedPreference(context, "version_upgrade_file", Context.MODE_PRIVATE)
                .getInt("app_version", AppUtils.getAppVersionCode());
    }
}
