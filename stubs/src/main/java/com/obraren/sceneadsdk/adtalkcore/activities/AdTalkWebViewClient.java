package com.obraren.sceneadsdk.adtalkcore.activities;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Stand-in for the AdTalk ad SDK's landing page client (the SDK is an ad service, not part of
 * this build): pages load in the page's own WebView, as a plain WebViewClient does.
 */
public class AdTalkWebViewClient extends WebViewClient {

    public AdTalkWebViewClient(Activity activity) {
    }
}
