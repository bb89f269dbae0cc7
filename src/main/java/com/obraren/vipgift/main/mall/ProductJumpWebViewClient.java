package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拼多多推广页要打开拼多多（非 http 链接）时交给系统并关闭本页；打不开或页面出错时显示错误页
 */
class ProductJumpWebViewClient extends WebViewClient {
    final ProductJumpPddAppActivity activity;

    ProductJumpWebViewClient(ProductJumpPddAppActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            new ShowNoDataViewTask(activity).run();
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) {
            new ShowNoDataViewTask(activity).run();
        }
    }
}
