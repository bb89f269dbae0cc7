package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.web.BaseWebInterface;
import com.obraren.vipgift.business.web.WebViewCallback;
import com.obraren.vipgift.business.web.WebViewCallbacks;
import com.obraren.vipgift.business.web.WebViewHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.DebugFlags;

/**
 * 页面里嵌的网页：下拉刷新、加载失败页（点击重试）、JS 接口、文件选择和广告容器
 */
public class QuanWebView extends FrameLayout {

    /** 网页加载完成 */
    public interface QuanWebViewListener {
        void onLoaded();
    }

    /** 用户下拉刷新 */
    public interface OnRefreshProxyListener {
        void onRefresh();
    }

    private final CommonPullToRefreshWebView mRefreshView;
    private final BaseWebView mWebView;
    private final CommonErrorView mErrorView;
    private final FeedAdContainerView mAdContainer;
    private BaseWebInterface mWebInterface;
    private QuanWebViewListener mLoadListener;
    private WebViewCallbacks.ClientCallback mFileChooserCallBack;
    private OnRefreshProxyListener mRefreshListener;
    private String mUrl;
    private boolean mWithHead;
    boolean mHasError;

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.business_quan_webview, this);
        mRefreshView = findViewById(R.id.quan_refresh_webview);
        mWebView = (BaseWebView) mRefreshView.getRefreshableView();
        mErrorView = findViewById(R.id.no_data_view);
        mAdContainer = findViewById(R.id.ad_container_view);
        WebViewHelper.setFullFunctionForWebView(context.getApplicationContext(), mWebView, DebugFlags.isDebug());
        mErrorView.setRefrshBtClickListner(v -> loadWebUrl(mUrl, mWithHead));
        mRefreshView.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            } else {
                loadWebUrl(mUrl, mWithHead);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mHasError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onRefreshComplete();
                if (mHasError) {
                    mErrorView.show();
                } else {
                    mErrorView.hide();
                }
                if (mLoadListener != null) {
                    mLoadListener.onLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mHasError = true;
                    mErrorView.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
                    return false;
                }
                NavigationUtils.navigation(request.getUrl().toString(), getContext());
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                if (mFileChooserCallBack == null) {
                    return false;
                }
                mFileChooserCallBack.showFileChooserCallBack(filePathCallback);
                return true;
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void setFileChooserCallBack(WebViewCallbacks.ClientCallback callBack) {
        mFileChooserCallBack = callBack;
    }

    public void setLoadListener(QuanWebViewListener listener) {
        mLoadListener = listener;
    }

    public void setOnRefreshProxyListener(OnRefreshProxyListener listener) {
        mRefreshListener = listener;
    }

    public void setOnWebViewScrollCallBack(BaseWebView.OnScrollChangedCallback callback) {
        mWebView.setOnScrollChangedCallback(callback);
    }

    public void initWebViewInterface(WebViewCallback callback) {
        mWebInterface = new BaseWebInterface(getContext(), mWebView, callback);
        mWebView.setJavascriptInterface(mWebInterface);
    }

    /** 加载网页；withHead 时请求头带 phead */
    public void loadWebUrl(String url, boolean withHead) {
        mUrl = url;
        mWithHead = withHead;
        mErrorView.startLoading();
        if (withHead) {
            Map<String, String> headers = new HashMap<>();
            headers.put("phead", AccountTokenHelper.getPheadJson(getContext()).toString());
            mWebView.loadUrl(url, headers);
        } else {
            mWebView.loadUrl(url);
        }
    }

    public void enablePullToRefresh(boolean enable) {
        mRefreshView.setRefreshEnabled(enable);
    }

    public void enablePullToAutoRefresh(boolean enable) {
        mRefreshView.setEnablePullToAutoRefresh(enable);
    }

    public void onRefreshComplete() {
        mRefreshView.onRefreshComplete();
    }

    public FeedAdContainerView getFeedAdContainer() {
        return mAdContainer;
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        mRefreshView.getLocationOnScreen(location);
        return location;
    }

    public void destroy() {
        if (mWebInterface != null) {
            mWebInterface.destory();
            mWebInterface = null;
        }
        mErrorView.clean();
        WebViewHelper.destroyWebView(mWebView);
    }
}
