package com.obraren.vipgift.web;

import android.webkit.WebChromeClient;

/**
 * 弹窗网页的 WebChromeClient（弹窗不显示进度和标题）
 */
class WebChromeClientImpl extends WebChromeClient {
    final CommonDialogWebViewActivity activity;

    WebChromeClientImpl(CommonDialogWebViewActivity activity) {
        this.activity = activity;
    }
}
