package com.obraren.vipgift.main.setting.dialog;

import android.content.Context;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 客服电话弹窗：呼叫打开拨号盘，关闭只关掉弹窗
 */
public class SettingDialog extends AnimationDialog {

    public SettingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.setting_dialog_contact_phone;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_contact_close).setOnClickListener(new ContactPhoneDialog$1(this));
        findViewById(R.id.tv_contact_call).setOnClickListener(new ContactPhoneDialog$2(this));
    }
}
