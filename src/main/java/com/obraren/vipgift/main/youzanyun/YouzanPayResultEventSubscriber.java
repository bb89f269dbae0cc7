package com.obraren.vipgift.main.youzanyun;

import android.content.Context;

import com.youzan.androidsdk.event.AbsAuthEvent;

/**
 * 隐藏的支付页要求登录：同步已保存的凭证
 */
class YouzanPayResultEventSubscriber extends AbsAuthEvent {
    final YouzanActivity activity;

    YouzanPayResultEventSubscriber(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void call(Context context, boolean needLogin) {
        if (needLogin && activity.payResulTyouzanBrowser != null) {
            activity.payResulTyouzanBrowser.sync(YouzanSdkManager.getToken());
        }
    }
}
