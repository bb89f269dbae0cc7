package com.obraren.vipgift.main.buying;

/**
 * 抢购页数据没拿到：收起加载和下拉，显示错误页
 */
class ShowErrorViewTask implements Runnable {

    private final PanicBuyingViewActivity activity;

    ShowErrorViewTask(PanicBuyingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDestroy) {
            return;
        }
        activity.hideLoadingDialog();
        activity.hindFreshHead();
        activity.mErrorView.show();
    }
}
