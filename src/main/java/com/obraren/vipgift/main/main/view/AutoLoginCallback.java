package com.obraren.vipgift.main.main.view;

import unnamed.LoginListener;

/**
 * 步数换钱模式的自动登录：开始后记为登录中，结果出来后结束授权
 */
class AutoLoginCallback implements LoginListener {

    final MainAuthoDialog dialog;

    AutoLoginCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
        dialog.loggingIn = true;
    }

    @Override
    public void onLoginSuccess() {
        dialog.trackAuthStep("auto_login_success", null);
    }

    @Override
    public void onLoginFail(String msg) {
        dialog.loggingIn = false;
        dialog.trackAuthStep("auto_login_error", msg);
    }
}
