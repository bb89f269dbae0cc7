package com.obraren.vipgift.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.account.login.view.LoginPhoneView;

/**
 * 手机号输入：满 11 位才能点下一步，有内容时显示清除按钮
 */
class PhoneTextWatcher implements TextWatcher {

    private final LoginPhoneView mEditViewPhone;
    private final TextView mBtnNext;
    private final View mBtnClearPhone;

    PhoneTextWatcher(LoginActivity activity) {
        this(activity.mEditViewPhone, activity.mBtnNext, activity.mBtnClearPhone);
    }

    PhoneTextWatcher(BindPhoneActivity activity) {
        this(activity.mEditViewPhone, activity.mBtnNext, activity.mBtnClearPhone);
    }

    private PhoneTextWatcher(LoginPhoneView editViewPhone, TextView btnNext, View btnClearPhone) {
        mEditViewPhone = editViewPhone;
        mBtnNext = btnNext;
        mBtnClearPhone = btnClearPhone;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = mEditViewPhone.getPhone().length() == 11;
        mBtnNext.setEnabled(valid);
        mBtnNext.setSelected(valid);
        mBtnClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
