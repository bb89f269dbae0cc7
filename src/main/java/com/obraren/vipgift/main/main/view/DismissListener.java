package com.obraren.vipgift.main.main.view;

import android.content.DialogInterface;

/**
 * 选性别弹窗关掉后：告诉主页授权流程结束
 */
class DismissListener implements DialogInterface.OnDismissListener {

    final MainAuthoDialog dialog;

    DismissListener(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.dismissCall();
        }
    }
}
