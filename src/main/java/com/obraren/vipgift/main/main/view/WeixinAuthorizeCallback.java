package com.obraren.vipgift.main.main.view;

import com.obraren.vipgift.base.utils.ToastUtils;

import unnamed.LoginListener;

/**
 * 微信授权：开始后记为登录中；失败时提示并允许再点
 */
class WeixinAuthorizeCallback implements LoginListener {

    final MainAuthoDialog dialog;

    WeixinAuthorizeCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
        dialog.loggingIn = true;
    }

    @Override
    public void onLoginSuccess() {
        dialog.trackAuthStep("weixin_authorize_success", null);
    }

    @Override
    public void onLoginFail(String msg) {
        dialog.loggingIn = false;
        dialog.trackAuthStep("weixin_authorize_error", msg);
        ToastUtils.showSingleToast(dialog.getContext(), "微信授权失败");
    }
}
