package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 电商页面加载：加载完（或出错）后收起等待中的弹框；电商 App 的链接（非 http）交给系统打开
 */
class JumpWebViewClient extends WebViewClient {
    final CommonMallJumpActivity activity;

    JumpWebViewClient(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mLoadSuccess = true;
        if (activity.mWaitFinish) {
            ((JumpHandler) activity.myHandler).hideDialog();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) {
            activity.mLoadError = true;
            if (activity.mWaitFinish) {
                ((JumpHandler) activity.myHandler).hideDialog();
            }
        }
    }
}
