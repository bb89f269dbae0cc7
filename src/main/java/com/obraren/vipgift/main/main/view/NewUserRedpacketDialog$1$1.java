package com.obraren.vipgift.main.main.view;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

/**
 * 淘宝授权（选性别）弹窗关掉后：去授权后的页面，没有配置时去签到
 */
class NewUserRedpacketDialog$1$1 implements DialogInterface.OnDismissListener {

    final NewUserRedpacketDialog$1 listener;

    NewUserRedpacketDialog$1$1(NewUserRedpacketDialog$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        String afterAuthArouter = AppConfigManager.getInstance().getAfterAuthArouter();
        if (TextUtils.isEmpty(afterAuthArouter)) {
            SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
        } else {
            NavigationUtils.navigation(afterAuthArouter, listener.dialog.getContext());
        }
    }
}
