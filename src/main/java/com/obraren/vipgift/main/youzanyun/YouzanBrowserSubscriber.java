package com.obraren.vipgift.main.youzanyun;

import android.content.Context;

import com.youzan.androidsdk.event.AbsAuthEvent;

import unnamed.AccountManager;

/**
 * 有赞页面要求登录：已登录则重新同步凭证，否则去登录
 */
class YouzanBrowserSubscriber extends AbsAuthEvent {
    final YouzanActivity activity;

    YouzanBrowserSubscriber(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void call(Context context, boolean needLogin) {
        if (!needLogin) {
            return;
        }
        if (AccountManager.getInstance().getAccountProvider().isLogined(context)) {
            activity.youzanPresenter.requestToken(true);
        } else {
            activity.jumpToLogin(true);
        }
    }
}
