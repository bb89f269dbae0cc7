package com.obraren.vipgift.main.setting;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.DebugFlags;

/**
 * 长按设置页标题：调试包打开调试工具页
 */
class TitleLongClickListener implements View.OnLongClickListener {

    final SettingActivity activity;

    TitleLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!DebugFlags.isDebug()) {
            return false;
        }
        ARouter.getInstance().build("/debug/settingInfoPage").navigation(activity);
        return true;
    }
}
