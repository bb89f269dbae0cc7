package com.obraren.vipgift.account.login;

import com.obraren.vipgift.base.utils.KeyboardUtils;

/**
 * 页面打开后把焦点给手机号输入框并弹出键盘
 */
class PhoneEditRunnable implements Runnable {

    private final LoginActivity mActivity;

    PhoneEditRunnable(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyBoard(mActivity, mActivity.mEditViewPhone);
    }
}
