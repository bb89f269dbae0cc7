package com.obraren.vipgift.web;

/**
 * 30 秒还没加载完：显示失败页
 */
class TimeoutRunnable implements Runnable {
    final CommonDialogWebViewActivity activity;

    TimeoutRunnable(CommonDialogWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadSuccess || activity.isDestroy) {
            return;
        }
        activity.timeout = true;
        activity.hasError = true;
        activity.hideLoadingDialog();
        activity.hideContentView();
        activity.showNoDataView();
    }
}
