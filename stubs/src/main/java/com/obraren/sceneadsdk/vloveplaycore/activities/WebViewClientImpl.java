package com.obraren.sceneadsdk.vloveplaycore.activities;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Stand-in for the VLovePlay ad SDK's landing page client (the SDK is an ad service, not part of
 * this build): pages load in the page's own WebView, as a plain WebViewClient does.
 */
public class WebViewClientImpl extends WebViewClient {

    public WebViewClientImpl(Activity activity) {
    }
}
