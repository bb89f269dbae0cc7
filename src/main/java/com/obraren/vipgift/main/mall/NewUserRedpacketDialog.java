package com.obraren.vipgift.main.mall;

import android.view.View;

import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * 领到任务后：收起领取按钮，显示浏览进度说明
 */
class NewUserRedpacketDialog implements Runnable {
    final NewUserPointTaskDialogActivity activity;

    NewUserRedpacketDialog(NewUserPointTaskDialogActivity taskActivity) {
        activity = taskActivity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.mGetTaskBtn.setVisibility(View.INVISIBLE);
        activity.mBottomDescTv.setVisibility(View.VISIBLE);
        ToastUtils.showSingleToast(activity, "领取成功，浏览商品即可获得奖励");
    }
}
