package com.obraren.vipgift.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The shopping program's WebView: pages reach the app's bridge object as {@link #JS_INTERFACE_NAME},
 * and the page's scrolling is reported to a callback.
 */
public class BaseWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "vipgift";

    /** 页面滚动 */
    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setJavascriptInterface(Object javascriptInterface) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(javascriptInterface, JS_INTERFACE_NAME);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
