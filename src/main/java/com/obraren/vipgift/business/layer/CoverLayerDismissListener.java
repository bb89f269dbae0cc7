package com.obraren.vipgift.business.layer;

import android.content.DialogInterface;

import unnamed.AccountManager;

/**
 * 弹窗层关闭后，其他弹窗层可以再展示
 */
class CoverLayerDismissListener implements DialogInterface.OnDismissListener {
    final CommonCoverLayerDialog dialog;

    CoverLayerDismissListener(CommonCoverLayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        AccountManager.getInstance().getMallService().setDialogLayreVisible(false);
    }
}
