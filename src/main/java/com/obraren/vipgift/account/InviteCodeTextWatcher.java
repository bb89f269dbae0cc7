package com.obraren.vipgift.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入邀请码时隐藏上次的错误提示，有内容才能提交
 */
class InviteCodeTextWatcher implements TextWatcher {

    private final InputInviteCodeActivity mActivity;

    InviteCodeTextWatcher(InputInviteCodeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mActivity.mErrorTip.setVisibility(View.INVISIBLE);
        mActivity.mBtnOk.setEnabled(s.toString().trim().length() > 0);
    }
}
