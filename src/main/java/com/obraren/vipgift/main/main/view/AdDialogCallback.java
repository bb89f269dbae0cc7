package com.obraren.vipgift.main.main.view;

import android.view.View;

/**
 * 新人奖励弹窗关掉：授权弹窗一起关掉；skip（没领奖励就关）时告诉主页授权弹窗已关
 */
class AdDialogCallback implements MainAuthoAdDialog.DialogCallback {

    final MainAuthoDialog dialog;

    AdDialogCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void hide(boolean skip) {
        dialog.setVisibility(View.GONE);
        if (skip && dialog.dismissCallback != null) {
            dialog.dismissCallback.dismissCall();
        }
    }
}
