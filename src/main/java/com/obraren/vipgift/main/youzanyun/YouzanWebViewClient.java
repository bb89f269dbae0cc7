package com.obraren.vipgift.main.youzanyun;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 有赞页面的跳转：微信 H5 支付交给隐藏的支付页打开（支付完成由它报告）；打开支付结果页时取出订单号，
 * 走支付成功流程
 */
class YouzanWebViewClient extends WebViewClient {
    final YouzanActivity activity;

    YouzanWebViewClient(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.contains(activity.weixinPayKey)) {
            // 微信支付
            activity.payMode = 1;
            activity.payResulTyouzanBrowser.loadUrl(url);
            return true;
        }
        if (url.contains(activity.payResultKey) && url.contains(activity.orderIdKey)) {
            String requestNo = url.substring(url.indexOf(activity.orderIdKey) + activity.orderIdKey.length());
            int end = requestNo.indexOf('&');
            activity.requestNo = end < 0 ? requestNo : requestNo.substring(0, end);
            activity.paySuccessOperational();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.pageLoading != null) {
            activity.pageLoading.setVisibility(View.GONE);
        }
    }
}
