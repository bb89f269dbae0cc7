package com.obraren.sceneadsdk.vloveplaycore.activities;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the VLovePlay ad SDK's landing page chrome client (the SDK is an ad service, not
 * part of this build): a plain WebChromeClient.
 */
public class WebChromeClientImpl extends WebChromeClient {

    public WebChromeClientImpl(Activity activity) {
    }
}
