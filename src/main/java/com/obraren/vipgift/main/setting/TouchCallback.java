package com.obraren.vipgift.main.setting;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.view.GestureTouchListener;

import unnamed.DebugFlags;

/**
 * 双击设置页标题：调试包打开调试工具页
 */
class TouchCallback implements GestureTouchListener.Callback {

    final SettingActivity activity;

    TouchCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap() {
        if (DebugFlags.isDebug()) {
            ARouter.getInstance().build("/debug/settingInfoPage").navigation(activity);
        }
    }
}
