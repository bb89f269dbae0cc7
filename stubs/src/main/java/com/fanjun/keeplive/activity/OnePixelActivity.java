package com.fanjun.keeplive.activity;

import android.app.Activity;

/**
 * Stand-in for the keep-alive library's one-pixel page (not served); the app only names the class.
 */
public class OnePixelActivity extends Activity {
}
