package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.base.utils.ToastUtils;

import java.util.TimerTask;

/**
 * 打开相机一秒后还停在资料页（没有被相机盖住），就提示相机没能打开
 */
class CameraTimerTask extends TimerTask {

    final PersonalProfileActivity activity;

    CameraTimerTask(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isBreakThisActivity && !activity.isDestroy) {
            activity.runOnUiThread(() -> ToastUtils.showSingleToast(activity, "相机打开失败，请检查相机权限"));
        }
    }
}
