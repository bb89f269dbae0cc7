package com.obraren.vipgift.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obraren.vipgift.business.web.WebViewCallbacks;

/**
 * 进度条、网页标题（页面没给标题时）和文件选择
 */
class CommonWebChromeClient extends WebChromeClient {
    final CommonWebViewActivity activity;
    final WebViewCallbacks.ClientCallback clientCallback;

    CommonWebChromeClient(CommonWebViewActivity activity, WebViewCallbacks.ClientCallback clientCallback) {
        this.activity = activity;
        this.clientCallback = clientCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.refreshProgess(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(activity.title) && activity.mActionBar != null) {
            activity.mActionBar.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        clientCallback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
