package com.obraren.vipgift.web;

import com.obraren.vipgift.business.view.CommonCoveredActionBar;

import unnamed.LightStatusBarUtils;

/**
 * 盖住的标题栏完全显示时状态栏用深色文字
 */
class CoveredActionBarCallback implements CommonCoveredActionBar.CoveredActionBarCallBack {
    final CommonWebViewActivity activity;

    CoveredActionBarCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpaqueChanged(boolean opaque) {
        if (opaque) {
            LightStatusBarUtils.enableLightStatusBar(activity);
        } else {
            LightStatusBarUtils.clearLightStatusBar(activity);
        }
    }
}
