package com.obraren.vipgift.main.mine.holder;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.AdDialogBean;
import com.obraren.vipgift.business.view.AdDialogView;

import org.greenrobot.eventbus.EventBus;

import unnamed.MePageEvent;

/**
 * 金币任务的激励视频：看完关掉后弹出领取成功的弹窗并刷新我的页面；点了却没能播放时提示
 */
class TaskAdCallback extends AdListener {

    final MineTasksToWinRewardsHolder holder;
    final AdDialogBean adDialogBean;
    final AdDialogView adDialogView;
    private boolean rewarded;

    TaskAdCallback(MineTasksToWinRewardsHolder holder, AdDialogBean adDialogBean, AdDialogView adDialogView) {
        this.holder = holder;
        this.adDialogBean = adDialogBean;
        this.adDialogView = adDialogView;
    }

    @Override
    public void onRewardFinish() {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            rewarded = false;
            adDialogBean.setTitle(holder.coinTaskActivityName);
            adDialogView.show(adDialogBean, btnText -> adDialogView.dismiss());
            EventBus.getDefault().post(new MePageEvent(1));
        }
    }

    @Override
    public void onAdFailed(String msg) {
        showFailed();
    }

    @Override
    public void onAdShowFailed() {
        showFailed();
    }

    private void showFailed() {
        if (holder.clickShow) {
            holder.clickShow = false;
            ToastUtils.showSingleToast(holder.itemView.getContext(), "视频加载失败，请稍后再试");
        }
    }
}
