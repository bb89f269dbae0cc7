package com.obraren.vipgift.business.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * WebView 的设置、执行 JS、POST 加载和销毁
 */
public class WebViewHelper {

    /**
     * 打开 JS、DOM 存储、缓存和文件访问，混合内容只放行图片等被动内容；debug 时允许远程调试
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setFullFunctionForWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static void evaluateJavascript(WebView webView, String js) {
        if (webView != null) {
            webView.evaluateJavascript(js, null);
        }
    }

    /** 以 POST 方式加载，请求体是 JSON */
    public static void postUrlData(WebView webView, String url, JSONObject data) {
        if (webView != null) {
            webView.postUrl(url, data.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
