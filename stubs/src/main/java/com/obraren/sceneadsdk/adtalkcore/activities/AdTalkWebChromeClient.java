package com.obraren.sceneadsdk.adtalkcore.activities;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the AdTalk ad SDK's landing page chrome client (the SDK is an ad service, not part
 * of this build): a plain WebChromeClient.
 */
public class AdTalkWebChromeClient extends WebChromeClient {

    public AdTalkWebChromeClient(Activity activity) {
    }
}
