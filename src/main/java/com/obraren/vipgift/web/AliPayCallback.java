package com.obraren.vipgift.web;

import android.util.Pair;

import com.obraren.vipgift.business.pay.PayHandler;
import com.obraren.vipgift.business.web.WebViewHelper;

/**
 * 支付宝支付结果交给网页
 */
class AliPayCallback implements PayHandler.PayResultCallBack {
    final CommonDialogWebViewActivity activity;

    AliPayCallback(CommonDialogWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultCallBack(Pair<Integer, String> result) {
        WebViewHelper.evaluateJavascript(activity.contentWebView, "javascript:onAppPayResult(" + result.first + ")");
    }
}
