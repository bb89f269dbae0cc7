/*
 * Loads the address passed in the intent extra under KEY_URL in a WebView, and finishes at once
 * when that extra is absent. initWebView runs before loadUrl, so the first page already uses
 * JavaScript, DOM storage, wide viewport, no-cache loading and the custom client objects. The
 * hardware back key and the on-screen back button share one path: they step back through the
 * WebView history first and leave the page only when no earlier entry remains.
 */
package com.obraren.sceneadsdk.vloveplaycore.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.vloveplaycore.R;

public class WebViewActivity extends AppCompatActivity {

	public static final String KEY_URL = "url";
	public static final String KEY_E_REPORT_TYPE = "report_type";
	public static final String KEY_E_CLICK_ID = "click_id";
	public static final String KEY_E_APPEND_PARAMS = "append_params";
	public static final String KEY_S_DOWNLOAD = "start_download";
	public static final String KEY_E_DOWNLOAD = "end_download";
	public static final String KEY_S_INSTALL = "start_install";
	public static final String KEY_E_INSTALL = "end_install";
	public static final String KEY_DOWNLOAD_NAME = "download_name";
	public static final String KEY_E_APP_OPEN = "open_after_install";

	private String mUrl;
	private WebView mWebView;
	TextView mTitleTv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vloveplay_ad_web_view);
		mUrl = getIntent().getStringExtra(KEY_URL);
		if (mUrl == null) {
			finish();
			return;
		}

		mTitleTv = findViewById(R.id.title);
		mWebView = findViewById(R.id.webView);
		// The tap is reported to the analytics helper after the back handling runs, whether that
		// moved the WebView back or closed the page.
		findViewById(R.id.back).setOnClickListener(v -> {
			onBackPressed();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		initWebView();
		mWebView.loadUrl(mUrl);
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// The app cache is turned off and the cache mode is LOAD_NO_CACHE, so each page load is
		// fetched from the network instead of a stored copy.
		WebSettings setting = mWebView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		setting.setDefaultTextEncodingName("UTF-8");
		setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
		setting.setAppCacheEnabled(false);
		setting.setBuiltInZoomControls(false);
		setting.setUseWideViewPort(true); // 是否使用 wide viewport，默认值 false
		setting.setLoadWithOverviewMode(true); // 是否使用 overview mode 加载页面，默认值 false。
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 Webview 缓存模式
		setting.setJavaScriptCanOpenWindowsAutomatically(true); // 是否允许 JS 打开新窗口，默认值 false
		setting.setLoadsImagesAutomatically(true); // 是否自动加载图片，默认true
		setting.setAllowFileAccess(true);
		setting.setDomStorageEnabled(true);

		// Both client objects are given this activity as a constructor argument.
		mWebView.setWebViewClient(new WebViewClientImpl(this));
		mWebView.setWebChromeClient(new WebChromeClientImpl(this));
	}

	@Override
	public void onBackPressed() {
		// Each press goes back one history entry; super.onBackPressed closes the activity only
		// once the WebView has no earlier page.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
