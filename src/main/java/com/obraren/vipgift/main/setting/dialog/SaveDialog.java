package com.obraren.vipgift.main.setting.dialog;

import android.content.Context;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 资料修改未保存的提示：保存告诉回调 true，不保存告诉 false，两者都关掉弹窗
 */
public class SaveDialog extends AnimationDialog {

    public interface Callback {
        void callback(boolean save);
    }

    final Callback callback;

    public SaveDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.setting_dialog_save;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_save_confirm).setOnClickListener(new PersonalSaveDialog$1(this));
        findViewById(R.id.tv_save_cancel).setOnClickListener(new PersonalSaveDialog$2(this));
    }
}
