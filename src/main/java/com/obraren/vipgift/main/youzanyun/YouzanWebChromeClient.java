package com.obraren.vipgift.main.youzanyun;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 有赞页面的标题作为页面标题（微信支付页的标题除外）
 */
class YouzanWebChromeClient extends WebChromeClient {
    final YouzanActivity activity;

    YouzanWebChromeClient(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && !title.contains(activity.weixinPayTitleKey)) {
            activity.setTitleText(title);
        }
    }
}
