/*
 * Shows a web page inside a transparent, dialog-like activity that closes when the backdrop or the
 * close button is tapped. onCreate reads launch parameters, shows a loading dialog, arms a
 * 30-second timeout and calls postUrlData, which loads the URL either as a POST with a JSON body
 * or as a GET with optional headers. The activity is the WebViewCallback handed to the page's
 * JavaScript interface, so the page can close it, reload it, start Alipay, and take over resume,
 * pause and back events. hasError and loadSuccess gate the back handling, and every load resets
 * them. The web view is destroyed on window detach, and again as a no-op on destroy.
 */
package com.obraren.vipgift.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.pay.PayHandler;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.web.BaseWebInterface;
import com.obraren.vipgift.business.web.WebViewCallback;
import com.obraren.vipgift.business.web.WebViewHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * desc : h5弹窗样式webview
 */
@Route(path = "/web/CommonDialogWebViewActivity")
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebViewCallback {
    /**
     * Extra keys read by initData. Whether they are read depends on KEY_URL alone, so the other
     * three are ignored unless a URL extra is also supplied.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_USE_POST = "key_use_post";
    public static final String KEY_WITH_HEAD = "key_with_head";
    public static final String KEY_DATA = "key_data";

    BaseWebView contentWebView;
    BaseWebInterface webAppInterface;

    /**
     * Router-injected load parameters. usePost picks POST with a JSON body over GET, withHead adds
     * the account phead, and data carries extra fields that are merged into the body or sent as a
     * header.
     */
    @Autowired
    protected String url;

    @Autowired
    protected boolean usePost;

    @Autowired
    protected boolean withHead;

    @Autowired
    protected String data;

    /**
     * Both flags start false and may be switched at runtime through enableOnBackPressed and
     * enableOnResumeOnPause.
     */
    @Autowired
    protected boolean takeOverBackPressed;

    @Autowired
    protected boolean callbackWhenResumAndPause;

    /**
     * Thirty seconds in milliseconds; timeoutRunnable is re-posted with this delay on every load
     * started from onCreate or from the refresh button.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;
    Handler handler = new Handler();
    Runnable timeoutRunnable;

    View backgroundView;
    ImageView closeButton;
    private CommonErrorView carNoDataView; //无数据点击刷新的页面
    boolean hasError = false;    // 标记Web当前是否有错误
    /**
     * Both are reset by postUrlData before each load. onBackPressed hands back to the page only
     * when loadSuccess is true and hasError is false.
     */
    boolean loadSuccess = false; // 标记Web是否加载成功
    boolean timeout = false;

    final boolean DEBUG = DebugFlags.isDebug();
    final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same enter and exit fade pair that finish applies again when the activity
        // closes.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);

        // intent
        initData();
        // 超时
        initTimeoutRunable();
        // 常用
        initView();

        hasError = false;

        showLoadingDialog();
        hideContentView();

        // Any pending timeout is removed before posting, so at most one timeout is queued.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);

        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A route launch (?url=&usePost=...) has its values injected already; the key_* extras are read only when given.
        if (intent != null && intent.hasExtra(KEY_URL)) {
            url = intent.getStringExtra(KEY_URL);
            // Both booleans default to true when the URL comes from extras.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        this.backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop's background drawable is made fully transparent, yet it still catches taps,
        // and a tap finishes the activity just like the close button.
        this.backgroundView.getBackground().setAlpha(0);
        this.backgroundView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.closeButton = findViewById(R.id.dialog_webview_close_bt);
        this.closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 页面
        this.carNoDataView = findViewById(R.id.no_data_view);
        this.carNoDataView.setRefrshBtClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The refresh button does nothing once the web view or its interface has been
                // released by destroyWebView or onDestroy.
                if (contentWebView == null || webAppInterface == null) {
                    return;
                }

                hasError = false;

                showLoadingDialog();
                hideNoDataView();
                hideContentView();

                // Mirrors the start sequence in onCreate: loading dialog, hidden content, a fresh
                // 30-second timeout, then postUrlData.
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                    handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                }

                postUrlData();
            }
        });

        // webview
        this.contentWebView = findViewById(R.id.dialog_webview);
        this.contentWebView.setBackgroundColor(Color.TRANSPARENT);
        this.contentWebView.getBackground().setAlpha(0);
        // The JavaScript interface is attached before the helper configures the view and before
        // the chrome and view clients are set; both clients receive this activity.
        initWebViewInterface();
        WebViewHelper.setFullFunctionForWebView(getApplicationContext(), contentWebView, DEBUG);
        this.contentWebView.setWebChromeClient(new WebChromeClientImpl(this));
        this.contentWebView.setWebViewClient(new WebViewClientImpl(this));
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }

        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Both load paths start with the flags cleared. Example POST: withHead true and data {"a":1}
     * give a body of phead plus "a":1. A data key named phead would overwrite the account one,
     * because data is merged second.
     */
    final void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (withHead) {
                    jsonObject.put("phead", AccountTokenHelper.getPheadJson(getApplicationContext()));
                }

                if (data != null && !TextUtils.isEmpty(data)) {
                    // If data is not valid JSON, the exception is only printed and the body keeps
                    // whatever was put before it, here just phead when withHead is set.
                    JSONObject dataObject = new JSONObject(data);
                    Iterator dataIterator = dataObject.keys();
                    while (dataIterator.hasNext()) {
                        String key = (String) dataIterator.next();
                        Object value = dataObject.get(key);
                        jsonObject.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            WebViewHelper.postUrlData(contentWebView, url, jsonObject);
        } else {
            // In GET mode, phead is sent as its JSON string and data as a raw string header; with
            // neither present, the plain loadUrl overload is used.
            HashMap<String, String> headerMap = new HashMap<>();
            if (withHead) {
                headerMap.put("phead", AccountTokenHelper.getPheadJson(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                headerMap.put("data", data);
            }

            if (headerMap.isEmpty()) {
                contentWebView.loadUrl(url);
            } else {
                contentWebView.loadUrl(url, headerMap);
            }
        }
    }

    private void initTimeoutRunable() {
        // Created once; onDestroy removes it from the handler and drops the reference.
        this.timeoutRunnable = new TimeoutRunnable(this);
    }

    final void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    final void hideContentView() {
        // Content is hidden with INVISIBLE so it keeps its layout space, while the no-data view
        // below uses GONE.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    final void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    final void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        // Goes through the overridden finish, so the fade transition applies here too.
        finish();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enablePullToAutoRefresh(boolean enable) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void reload() {
        // Only re-sends the request; unlike the refresh button, it neither shows the loading
        // dialog nor re-posts the timeout.
        postUrlData();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void updateTipStatus(final int i) {

    }

    @Override
    public void payByAlipay(String tradeNo) {
        PayHandler.handleAliPay(this, tradeNo, new AliPayCallback(this));
    }

    @Override
    public void payByWeixin(AppWXPayBean data) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void setActionButtons(String json) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once the web view has been destroyed.
        int[] location = {0, 0};
        if (contentWebView == null) {
            return location;
        }

        contentWebView.getLocationOnScreen(location);
        return location;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page's onResume and onPause functions are called only after the flag has been
        // enabled via enableOnResumeOnPause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onResume()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJavascript(contentWebView, "javascript:onPause()");
        }
    }

    @Override
    public void onBackPressed() {
        if (takeOverBackPressed) {
            // While loading, after an error, or once the view is gone, back falls through to the
            // superclass handling.
            if (contentWebView != null && loadSuccess && !hasError) {
                WebViewHelper.evaluateJavascript(contentWebView, "javascript:onBackPressed()");
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        // Destroys the web view as soon as the window detaches; the later call in onDestroy then
        // finds the field null and skips.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyWebView();

        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }

        this.contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRefrshBtClickListner(null);
            carNoDataView = null;
        }

        if (handler != null) {
            // Removing the callback stops a still-pending timeout from running after destroy.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;

    }


    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
