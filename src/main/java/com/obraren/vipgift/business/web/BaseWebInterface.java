package com.obraren.vipgift.business.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils;

/**
 * 网页里的 JS 接口（页面中名为 {@link com.obraren.vipgift.base.view.BaseWebView#JS_INTERFACE_NAME}）：
 * 页面的调用在主线程交给宿主的 {@link WebViewCallback}
 */
public class BaseWebInterface {

    private Context mContext;
    private WebView mWebView;
    private WebViewCallback mCallback;

    public BaseWebInterface(Context context, WebView webView, WebViewCallback callback) {
        mContext = context.getApplicationContext();
        mWebView = webView;
        mCallback = callback;
    }

    private void onHost(HostCall call) {
        ThreadUtils.runInUIThread(() -> {
            WebViewCallback callback = mCallback;
            if (callback != null) {
                call.run(callback);
            }
        });
    }

    private interface HostCall {
        void run(WebViewCallback callback);
    }

    /** 请求公共头 */
    @JavascriptInterface
    public String getPheadJsonString() {
        return AccountTokenHelper.getPheadJson(mContext).toString();
    }

    @JavascriptInterface
    public String getWebviewTitle() {
        return mCallback == null ? null : mCallback.getWebviewTitle();
    }

    @JavascriptInterface
    public String getPathId() {
        return mCallback == null ? null : mCallback.getPathId();
    }

    @JavascriptInterface
    public String getPushArriveId() {
        return mCallback == null ? null : mCallback.getPushArriveId();
    }

    /** 网页在屏幕上的位置 {"x":..,"y":..} */
    @JavascriptInterface
    public String getWebViewLocationOnScreen() {
        int[] location = mCallback == null ? new int[]{0, 0} : mCallback.getWebViewLocationOnScreen();
        try {
            return new JSONObject().put("x", location[0]).put("y", location[1]).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** 打开路由或链接 */
    @JavascriptInterface
    public void launch(String action) {
        onHost(callback -> NavigationUtils.navigation(action, callback.getActivity() != null ? callback.getActivity() : mContext));
    }

    @JavascriptInterface
    public void close() {
        onHost(WebViewCallback::close);
    }

    @JavascriptInterface
    public void reload() {
        onHost(WebViewCallback::reload);
    }

    @JavascriptInterface
    public void showLoadingPage() {
        onHost(WebViewCallback::showLoadingPage);
    }

    @JavascriptInterface
    public void hideLoadingPage() {
        onHost(WebViewCallback::hideLoadingPage);
    }

    @JavascriptInterface
    public void pullToRefresh() {
        onHost(WebViewCallback::pullToRefresh);
    }

    @JavascriptInterface
    public void onRefreshComplete() {
        onHost(WebViewCallback::onRefreshComplete);
    }

    @JavascriptInterface
    public void enablePullToRefresh(boolean enable) {
        onHost(callback -> callback.enablePullToRefresh(enable));
    }

    @JavascriptInterface
    public void enablePullToAutoRefresh(boolean enable) {
        onHost(callback -> callback.enablePullToAutoRefresh(enable));
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(boolean enable) {
        onHost(callback -> callback.enableReloadWhenLogin(enable));
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(boolean enable) {
        onHost(callback -> callback.enableOnResumeOnPause(enable));
    }

    @JavascriptInterface
    public void enableOnBackPressed(boolean enable) {
        onHost(callback -> callback.enableOnBackPressed(enable));
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(boolean enable) {
        onHost(callback -> callback.enableUploadAdSdkStatistic(enable));
    }

    @JavascriptInterface
    public void updateTipStatus(int type) {
        onHost(callback -> callback.updateTipStatus(type));
    }

    @JavascriptInterface
    public void setActionButtons(String buttons) {
        onHost(callback -> callback.setActionButtons(buttons));
    }

    @JavascriptInterface
    public void updateCoveredActionBar(String json) {
        onHost(callback -> {
            try {
                callback.updateCoveredActionBar(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void payByWeixin(String json) {
        onHost(callback -> callback.payByWeixin(JSON.parseObject(json, AppWXPayBean.class)));
    }

    @JavascriptInterface
    public void payByAlipay(String orderInfo) {
        onHost(callback -> callback.payByAlipay(orderInfo));
    }

    public void destory() {
        mCallback = null;
        mWebView = null;
    }
}
