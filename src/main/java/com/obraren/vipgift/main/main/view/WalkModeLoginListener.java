package com.obraren.vipgift.main.main.view;

import unnamed.LoginListener;

/**
 * 步数换钱模式下登录有结果（成功或失败）就结束授权
 */
class WalkModeLoginListener implements LoginListener {

    final MainAuthoDialog dialog;

    WalkModeLoginListener(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoginSuccess() {
        dialog.loggingIn = false;
        dialog.finishAuthorization();
    }

    @Override
    public void onLoginFail(String msg) {
        dialog.loggingIn = false;
        dialog.finishAuthorization();
    }
}
