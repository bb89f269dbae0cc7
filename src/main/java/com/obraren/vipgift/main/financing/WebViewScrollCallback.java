package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.base.view.BaseWebView;

class WebViewScrollCallback implements BaseWebView.OnScrollChangedCallback {
    final DefaultFragment fragment;

    WebViewScrollCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int left, int top, int oldLeft, int oldTop) {
        if (fragment.mCoveredActionBar != null) {
            fragment.mCoveredActionBar.onWebViewScroll(top);
        }
    }
}
