package com.obraren.vipgift.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.obraren.vipgift.base.utils.MarketUtils;

/**
 * 网页里的下载交给系统（浏览器）
 */
class WebDownloadListener implements DownloadListener {
    final CommonWebViewActivity activity;

    WebDownloadListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        MarketUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
