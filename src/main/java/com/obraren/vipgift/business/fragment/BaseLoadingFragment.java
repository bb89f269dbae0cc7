/*
 * Gives the fragment one loading dialog, created lazily by createDialog on the first show or
 * message change and kept in loadingDialog. Showing is skipped after destroy or while the dialog
 * is already visible, and onDestroy dismisses it and drops the reference.
 */
package com.obraren.vipgift.business.fragment;

import android.app.Dialog;

import com.obraren.vipgift.business.dialog.BaseLoadingDialog;

public abstract class BaseLoadingFragment extends BaseFragment {

    public Dialog loadingDialog;


    /**
     * 获取当前LoadingDialog的状态
     *
     * @return boolean
     */
    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 显示正在加载dialog
     *
     */
    public void showLoadingDialog() {
        if (isDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }

        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏正在加载dialog
     */
    public void hideLoadingDialog() {
        if (isLoadingDialogShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 创建Dialog
     */
    protected Dialog createDialog() {
        return new BaseLoadingDialog(getContext());
    }

    /**
     * 设置正在加载Message
     */
    protected void setDialogMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }

        // The message applies only when createDialog returned a BaseLoadingDialog, so an override
        // that returns another Dialog type ignores it.
        if (loadingDialog instanceof BaseLoadingDialog) {
            ((BaseLoadingDialog) loadingDialog).setMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after BaseFragment has set isDestroy, so showLoadingDialog cannot recreate the
        // dialog once it is dropped here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
