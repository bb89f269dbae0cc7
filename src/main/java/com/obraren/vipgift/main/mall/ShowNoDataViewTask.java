package com.obraren.vipgift.main.mall;

/**
 * 拼多多跳转失败：显示可重试的错误页
 */
class ShowNoDataViewTask implements Runnable {
    final ProductJumpPddAppActivity activity;

    ShowNoDataViewTask(ProductJumpPddAppActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.mIsError = true;
        activity.showNoDataView();
    }
}
