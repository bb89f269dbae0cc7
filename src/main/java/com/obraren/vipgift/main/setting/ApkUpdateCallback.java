package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.base.utils.ToastUtils;

import org.json.JSONObject;

import unnamed.ApkUpdater;

/**
 * 设置页“检查新版本”的结果：有新版本提示版本号，没有就提示已是最新
 */
class ApkUpdateCallback implements ApkUpdater.ApkFetchListener {

    final SettingActivity activity;

    ApkUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApkFetched(JSONObject apkInfo) {
        if (apkInfo.optBoolean("hasNewVersion")) {
            ToastUtils.showSingleToast(activity, "发现新版本 " + apkInfo.optString("versionName"));
        } else {
            ToastUtils.showSingleToast(activity, "已是最新版本");
        }
    }
}
