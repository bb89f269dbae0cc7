package com.obraren.vipgift.main.main;

import android.content.DialogInterface;

import unnamed.AccountManager;

/**
 * 每日惊喜红包弹窗关掉后：告诉商城服务弹窗层已不可见（显示时设为可见）
 */
class SpikePresenter implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    SpikePresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AccountManager.getInstance().getMallService().setDialogLayreVisible(false);
    }
}
