package com.obraren.vipgift.main.mall.taobao;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * 在后台网页里解析淘宝购物车：主页需要时创建隐藏的 WebView，主页销毁时清掉
 */
public class AnalysisTbCartsManager {

    private static AnalysisTbCartsManager sInstance;

    private WebView webView;

    public static synchronized AnalysisTbCartsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnalysisTbCartsManager();
        }
        return sInstance;
    }

    public void initWebView(Activity activity, boolean show) {
        initWebView(activity, show, false);
    }

    /**
     * 创建隐藏的解析 WebView（已有则复用）
     */
    public void initWebView(Activity activity, boolean show, boolean reload) {
        if (webView == null || reload) {
            clean(activity);
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        webView.setVisibility(show ? WebView.VISIBLE : WebView.GONE);
    }

    public void clean(Activity activity) {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
