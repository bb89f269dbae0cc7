package com.obraren.vipgift.main.main;

import unnamed.ThreadUtils;

/**
 * 启动页结束后（工作线程）：回到主线程做引导页检查
 */
class SplashEndTask implements Runnable {

    final MainActivity activity;

    SplashEndTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.initGuidePage();
                }
            }
        });
    }
}
