package com.obraren.sceneadsdk.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's web page (the SDK's JavaScript bridge to its ad service is not part
 * of this build): a title bar over a plain WebView that loads the extra "htmlUrl", or a plain
 * page without one. The fields title, url and outterWebTextView are the ones the app reads by
 * name for its page statistics.
 */
public class CommonWebViewActivity extends BaseActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "htmlUrl";

    private String title;
    private String url;
    private TextView outterWebTextView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(KEY_TITLE);
        url = getIntent().getStringExtra(KEY_URL);
        LinearLayout page = PlainPage.create(this, title, TextUtils.isEmpty(url) ? "暂无内容" : null);
        outterWebTextView = (TextView) page.getChildAt(0);
        if (!TextUtils.isEmpty(url)) {
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            page.addView(webView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            webView.loadUrl(url);
        }
        setContentView(page);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
