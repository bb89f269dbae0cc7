package com.obraren.vipgift.account.login;

import android.view.ViewTreeObserver;

/**
 * 记下键盘是否弹出
 */
class DecorGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LoginActivity mActivity;

    DecorGlobalLayoutListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        mActivity.mIsKeyboardVisible = DecorLayoutChangeListener.isKeyboardVisible(mActivity.getWindow().getDecorView());
    }
}
