package com.test.rommatch.activity;

import android.app.Activity;

/**
 * Stand-in for the rom permission-guide library's page (not served); the app only names the class.
 */
public class PermissionGuideActivity extends Activity {
}
