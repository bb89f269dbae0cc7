package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.view.CommonCoveredActionBar;

import unnamed.LightStatusBarUtils;

/**
 * 盖住的标题栏完全显示时状态栏用深色文字
 */
class CoveredActionBarCallback implements CommonCoveredActionBar.CoveredActionBarCallBack {
    final DefaultFragment fragment;

    CoveredActionBarCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpaqueChanged(boolean opaque) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (opaque) {
            LightStatusBarUtils.enableLightStatusBar(fragment.getActivity());
        } else {
            LightStatusBarUtils.clearLightStatusBar(fragment.getActivity());
        }
    }
}
