package com.obraren.vipgift.account.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.vipgift.account.R;

/**
 * 绑定手机号的结果：成功，或该手机号已绑定其他账号；点按钮关闭弹窗，并关闭绑定页（除非 keepActivity）
 */
public class BindPhoneResultDialog extends Dialog {

    boolean keepActivity;
    private boolean mSuccess;

    public BindPhoneResultDialog(Activity activity) {
        super(activity);
    }

    public void setResult(boolean success) {
        mSuccess = success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_dialog_bind_phone_result);
        ((TextView) findViewById(R.id.tv_result)).setText(mSuccess ? R.string.vipgift_login_bind_result_success : R.string.vipgift_login_bind_result_fail);
        findViewById(R.id.btn_ok).setOnClickListener(new BindPhoneResultDialog$1(this));
    }
}
