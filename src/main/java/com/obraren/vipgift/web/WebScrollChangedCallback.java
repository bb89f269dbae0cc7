package com.obraren.vipgift.web;

import com.obraren.vipgift.base.view.BaseWebView;

class WebScrollChangedCallback implements BaseWebView.OnScrollChangedCallback {
    final CommonWebViewActivity activity;

    WebScrollChangedCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int left, int top, int oldLeft, int oldTop) {
        if (activity.mCoveredActionBar != null) {
            activity.mCoveredActionBar.onWebViewScroll(top);
        }
    }
}
