package com.obraren.vipgift.main.main;

import com.obraren.vipgift.main.main.view.SplashScreen;

/**
 * 启动页不可见后：主页做启动页之后的事（引导、剪贴板搜索、升级检查）
 */
class SplashCallback implements SplashScreen.SplashListener {

    final MainActivity activity;

    SplashCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashScreenInVisible() {
        activity.delayAfterSplashScreen();
    }
}
