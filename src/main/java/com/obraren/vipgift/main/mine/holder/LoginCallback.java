package com.obraren.vipgift.main.mine.holder;

import unnamed.LoginListener;

/**
 * 我的页面头部的登录结果：成功或失败都关掉加载框（数据由 LoginEvent 刷新）
 */
class LoginCallback implements LoginListener {

    final MineBasicInfoHolder holder;

    LoginCallback(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoginSuccess() {
        holder.hideLoadingDialog();
    }

    @Override
    public void onLoginFail(String msg) {
        holder.hideLoadingDialog();
    }
}
