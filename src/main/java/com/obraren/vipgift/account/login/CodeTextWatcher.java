package com.obraren.vipgift.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入：每输入一位更新四个验证码框，输满四位即登录（或绑定）
 */
class CodeTextWatcher implements TextWatcher {

    private final LoginActivity mLoginActivity;
    private final BindPhoneActivity mBindPhoneActivity;

    CodeTextWatcher(LoginActivity activity) {
        mLoginActivity = activity;
        mBindPhoneActivity = null;
    }

    CodeTextWatcher(BindPhoneActivity activity) {
        mLoginActivity = null;
        mBindPhoneActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString();
        if (mLoginActivity != null) {
            mLoginActivity.mCurrentScode = code;
            mLoginActivity.updateCodeView();
            if (code.length() == 4) {
                mLoginActivity.handleLogin();
            }
        } else {
            mBindPhoneActivity.mCurrentScode = code;
            mBindPhoneActivity.updateCodeView();
            if (code.length() == 4) {
                mBindPhoneActivity.handleBindPhone();
            }
        }
    }
}
