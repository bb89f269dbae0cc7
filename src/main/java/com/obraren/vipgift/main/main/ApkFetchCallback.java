package com.obraren.vipgift.main.main;

import com.obraren.vipgift.base.utils.ToastUtils;

import org.json.JSONObject;

import unnamed.ApkUpdater;

/**
 * 主页的新版本检查结果：有新版本时提示版本号
 */
class ApkFetchCallback implements ApkUpdater.ApkFetchListener {

    final MainActivity activity;

    ApkFetchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApkFetched(JSONObject apkInfo) {
        if (apkInfo.optBoolean("hasNewVersion") && !activity.isFinishing()) {
            ToastUtils.showSingleToast(activity, "发现新版本 " + apkInfo.optString("versionName"));
        }
    }
}
