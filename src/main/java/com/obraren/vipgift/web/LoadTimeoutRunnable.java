package com.obraren.vipgift.web;

/**
 * 30 秒还没加载完：显示失败页
 */
class LoadTimeoutRunnable implements Runnable {
    final CommonWebViewActivity activity;

    LoadTimeoutRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadSuccess || activity.isDestroy) {
            return;
        }
        activity.timeout = true;
        activity.hasError = true;
        activity.hideLoadingPage();
        activity.onRefreshComplete();
        activity.hideContentView();
        activity.showNoDataView();
    }
}
