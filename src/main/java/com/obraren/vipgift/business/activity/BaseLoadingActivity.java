/*
 * Adds one lazily created loading dialog to BaseActivity. showLoadingDialog and setDialogMessage
 * build it through createDialog on first need, and subclasses may override createDialog. onDestroy
 * dismisses and drops the dialog after the base class has sent its page-duration event.
 */
package com.obraren.vipgift.business.activity;

import android.app.Dialog;

import com.obraren.vipgift.business.dialog.BaseLoadingDialog;

public class BaseLoadingActivity extends BaseActivity {

    /**
     * 通用dialog
     */
    protected Dialog loadingDialog;

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        // Returns without showing once BaseActivity.onDestroy has set isDestroy or the activity is
        // finishing, so no dialog opens on a closing screen.
        if (isDestroy || isFinishing()) {
            return;
        }

        if (null == loadingDialog) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }
    
    public void hideLoadingDialog() {
        if (isLoadingDialogShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 创建Dialog对象
     * @return Dialog对象
     */
    protected Dialog createDialog() {
        return new BaseLoadingDialog(this);
    }

    protected void setDialogMessage(String message) {
        if (null == loadingDialog) {
            loadingDialog = createDialog();
        }
        // Only a BaseLoadingDialog takes the message; a dialog from an overridden createDialog
        // ignores it.
        if (loadingDialog instanceof BaseLoadingDialog) {
            ((BaseLoadingDialog)loadingDialog).setMessage(message);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
