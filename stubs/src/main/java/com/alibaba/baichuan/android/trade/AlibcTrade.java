package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Stand-in for the Baichuan trade SDK's page opener (Taobao hand-off, a shop service that no
 * registry serves). There is no Taobao client here: a page address given with a WebView is loaded
 * in that WebView (with its clients) and reported as success; anything else, and the SDK's own
 * pages named by a code (cart, orders), report onFailure. Results come on the main thread.
 */
public class AlibcTrade {

    public static final String BIZ_CODE_CART = "cart";
    public static final String BIZ_CODE_ORDER = "order";

    public static void openByUrl(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                                 WebChromeClient webChromeClient, final AlibcTradeCallback callback) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(url);
            report(callback, new AlibcTradeResult(url), 0, null);
        } else {
            report(callback, null, -1, "淘宝客户端未安装");
        }
    }

    public static void openByBizCode(Activity activity, String bizCode, WebView webView, WebViewClient webViewClient,
                                     WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        report(callback, null, -1, "淘宝客户端未安装");
    }

    private static void report(final AlibcTradeCallback callback, final AlibcTradeResult result, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onTradeSuccess(result);
            } else {
                callback.onFailure(code, msg);
            }
        });
    }
}
