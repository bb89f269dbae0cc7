package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * 领取任务失败：提示后可再点领取
 */
class TaskFailedRunnable implements Runnable {
    final NewUserPointTaskDialogActivity activity;

    TaskFailedRunnable(NewUserPointTaskDialogActivity taskActivity) {
        activity = taskActivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ToastUtils.showSingleToast(activity, "领取任务失败，请稍后再试");
        }
    }
}
