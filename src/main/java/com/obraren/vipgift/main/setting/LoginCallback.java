package com.obraren.vipgift.main.setting;

import unnamed.LoginListener;

/**
 * 设置页的快速登录结果：失败时关掉加载框（成功由 LoginEvent 刷新登录行）
 */
class LoginCallback implements LoginListener {

    final SettingActivity activity;

    LoginCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFail(String msg) {
        activity.hideLoadingDialog();
    }
}
