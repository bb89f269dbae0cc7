package com.obraren.vipgift.account.login;

import android.view.ViewTreeObserver;

/**
 * 记下键盘是否弹出
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BindPhoneActivity mActivity;

    GlobalLayoutListener(BindPhoneActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        mActivity.mIsKeyboardVisible = DecorLayoutChangeListener.isKeyboardVisible(mActivity.getWindow().getDecorView());
    }
}
