package com.obraren.vipgift.main.youzanyun;

import unnamed.LoginListener;

/**
 * 有赞页面要求登录：登录成功后换取凭证并重新打开页面
 */
class YouzanLoginListener implements LoginListener {
    final YouzanActivity activity;

    YouzanLoginListener(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void onLoginSuccess() {
        activity.hideLoadingDialog();
        if (activity.youzanPresenter != null) {
            activity.youzanPresenter.requestToken(true);
        }
    }

    @Override
    public void onLoginFail(String msg) {
        activity.hideLoadingDialog();
    }
}
