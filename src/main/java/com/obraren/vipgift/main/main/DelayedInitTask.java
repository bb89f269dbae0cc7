package com.obraren.vipgift.main.main;

import unnamed.ThreadUtils;

/**
 * 主页创建 1 秒后（工作线程）：回到主线程拉取用于弹窗的红包列表
 */
class DelayedInitTask implements Runnable {

    final MainActivity activity;

    DelayedInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.getMyRedEnvelopeListInMain();
                }
            }
        });
    }
}
