package com.obraren.sceneadsdk.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obraren.sceneadsdk.base.PlainFragment;

/**
 * Stand-in for the ad SDK's web tab (the SDK's JavaScript bridge to its ad service is not part
 * of this build): a plain WebView that loads the url it is given, or a plain page without one.
 */
public class SceneWebFragment extends PlainFragment {

    private String url;

    public static SceneWebFragment newInstance() {
        return new SceneWebFragment();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (TextUtils.isEmpty(url)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
