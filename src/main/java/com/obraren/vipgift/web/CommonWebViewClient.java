package com.obraren.vipgift.web;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.web.WebViewHelper;

/**
 * 网页加载完成时显示内容（有错误或超时则显示失败页）并注入 injectJS；应用内链接交给路由
 */
class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.isDestroy) {
            return;
        }
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.timeoutRunnable);
        }
        activity.hideLoadingPage();
        activity.onRefreshComplete();
        activity.isFirstLoad = false;
        if (activity.hasError) {
            activity.hideContentView();
            activity.showNoDataView();
            return;
        }
        activity.loadSuccess = true;
        activity.hideNoDataView();
        activity.showContentView();
        if (!TextUtils.isEmpty(activity.injectJS)) {
            WebViewHelper.evaluateJavascript(view, activity.injectJS);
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
