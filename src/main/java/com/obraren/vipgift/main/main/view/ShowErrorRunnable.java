package com.obraren.vipgift.main.main.view;

import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * 新人红包领取失败：提示并结束授权
 */
class ShowErrorRunnable implements Runnable {

    final MainAuthoDialog dialog;

    ShowErrorRunnable(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ToastUtils.showSingleToast(dialog.getContext(), "红包领取失败，请稍后再试");
        dialog.finishAuthorization();
    }
}
