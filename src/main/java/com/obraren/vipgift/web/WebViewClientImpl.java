package com.obraren.vipgift.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obraren.vipgift.business.utils.NavigationUtils;

/**
 * 弹窗网页加载完成时显示内容，出错时显示失败页；应用内链接交给路由
 */
class WebViewClientImpl extends WebViewClient {
    final CommonDialogWebViewActivity activity;

    WebViewClientImpl(CommonDialogWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.isDestroy) {
            return;
        }
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.timeoutRunnable);
        }
        activity.hideLoadingDialog();
        if (activity.hasError) {
            activity.hideContentView();
            activity.showNoDataView();
        } else {
            activity.loadSuccess = true;
            activity.hideNoDataView();
            activity.showContentView();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            activity.hasError = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        NavigationUtils.navigation(request.getUrl().toString(), activity);
        return true;
    }
}
