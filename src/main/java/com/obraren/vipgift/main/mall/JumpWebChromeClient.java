package com.obraren.vipgift.main.mall;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 电商页面的进度：加载到 100 时同加载完成
 */
class JumpWebChromeClient extends WebChromeClient {
    final CommonMallJumpActivity activity;

    JumpWebChromeClient(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.mLoadSuccess = true;
        }
    }
}
