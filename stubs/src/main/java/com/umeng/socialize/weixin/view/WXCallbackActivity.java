package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for umeng's WeChat callback page (the share SDK is a share service that no registry
 * serves): the plain Activity that the app's WXEntryActivity extends and handles WeChat's
 * answers in.
 */
public class WXCallbackActivity extends Activity {
}
