package com.obraren.vipgift.web;

import com.obraren.vipgift.business.view.ViewUtils;

class HideProgressRunnable implements Runnable {
    final CommonWebViewActivity activity;

    HideProgressRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hideView(activity.mProgressBar);
    }
}
