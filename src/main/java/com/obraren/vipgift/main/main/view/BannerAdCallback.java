package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.obraren.sceneadsdk.ad.listener.AdListener;

/**
 * 新人奖励弹窗里的信息流广告：加载到就展示，加载不到就收起广告区
 */
class BannerAdCallback extends AdListener {

    final MainAuthoAdDialog dialog;

    BannerAdCallback(MainAuthoAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        if (!dialog.detached && dialog.bannerAdLoader != null) {
            dialog.adContainer.setVisibility(View.VISIBLE);
            dialog.bannerAdLoader.show();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        dialog.adContainer.setVisibility(View.GONE);
    }
}
