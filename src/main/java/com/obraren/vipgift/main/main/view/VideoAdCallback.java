package com.obraren.vipgift.main.main.view;

import com.obraren.sceneadsdk.ad.listener.AdListener;

/**
 * 新人奖励的激励视频：记下加载状态；用户已在等（adLoading）时，加载失败直接发奖励；
 * 视频看完或关掉后发奖励
 */
class VideoAdCallback extends AdListener {

    final MainAuthoAdDialog dialog;

    VideoAdCallback(MainAuthoAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        dialog.videoAdStatus = MainAuthoAdDialog.STATUS_VIDEO_AD.LOADED;
        if (dialog.adLoading) {
            dialog.adLoading = false;
            dialog.onGetRewardClick();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        dialog.videoAdStatus = MainAuthoAdDialog.STATUS_VIDEO_AD.LOADFAIL;
        if (dialog.adLoading) {
            dialog.adLoading = false;
            dialog.claimReward();
        }
    }

    @Override
    public void onAdShowFailed() {
        onAdClosed();
    }

    @Override
    public void onAdClosed() {
        if (dialog.videoAdStatus != MainAuthoAdDialog.STATUS_VIDEO_AD.CLOSE) {
            dialog.videoAdStatus = MainAuthoAdDialog.STATUS_VIDEO_AD.CLOSE;
            dialog.claimReward();
        }
    }
}
