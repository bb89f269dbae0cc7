/*
 * Shows an ad landing page in a WebView. onCreate reads the URL from the KEY_URL intent extra and
 * finishes at once when it is absent. Otherwise it wires the back button, configures the WebView
 * with JavaScript, DOM storage and no caching, attaches the AdTalk web and chrome clients, and
 * loads the URL. Back navigation walks the WebView history before closing the activity.
 */
package com.obraren.sceneadsdk.adtalkcore.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adtalkcore.R;

public class WebViewActivity extends AppCompatActivity {

    public static final String KEY_URL = "url";

    public static final String KEY_S_DOWNLOAD = "start_download";
    public static final String KEY_S_INSTALL = "start_install";
    public static final String KEY_E_DOWNLOAD = "end_download";
    public static final String KEY_E_INSTALL = "end_install";
    public static final String KEY_DOWNLOAD_NAME = "download_name";

    public static final String KEY_E_REPORT_TYPE = "report_type";
    public static final String KEY_E_APP_OPEN = "open_after_install";
    public static final String KEY_E_APPEND_PARAMS = "append_params";
    public static final String KEY_E_CLICK_ID = "click_id";

    TextView mTitleTv;

    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adtalk_ad_web_view);
        mUrl = getIntent().getStringExtra(KEY_URL);
        // Returning right after finish stops the view lookups and loadUrl from running without a
        // URL.
        if (mUrl == null) {
            finish();
            return;
        }
        mTitleTv = findViewById(R.id.title);
        mWebView = findViewById(R.id.webView);
        // The header back button goes through onBackPressed, so it also steps back through WebView
        // history first.
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initWebView();

        mWebView.loadUrl(mUrl);
    }

    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        //支持javascript
        ws.setJavaScriptEnabled(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); // 默认
        ws.setDefaultTextEncodingName("UTF-8");//设置编码格式

        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        // 禁用Application Caches缓存
        ws.setAppCacheEnabled(false);
        //关闭webview中缩放按钮
        ws.setBuiltInZoomControls(false);
        //设置自适应屏幕，两者合用
        ws.setUseWideViewPort(true); //将图片调整到适合webview的大小
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // LOAD_NO_CACHE fetches each page from the network, in line with the application cache
        // disabled above.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许JS自动打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        ws.setLoadsImagesAutomatically(true);
        // 允许访问本地文件
        ws.setAllowFileAccess(true);
        //是否开启本地DOM存储 鉴于它的安全特性（任何人都能读取到它，尽管有相应的限制，将敏感数据存储在这里依然不是明智的选择），默认值 false
        ws.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new AdTalkWebViewClient(this));
        mWebView.setWebChromeClient(new AdTalkWebChromeClient(this));
    }


    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; only on the first page does the
        // activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


}
