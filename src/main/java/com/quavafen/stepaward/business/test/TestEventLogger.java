package com.quavafen.stepaward.business.test;

import android.util.Log;

/**
 * Logs test events in test mode.
 */
public class TestEventLogger {

    public static void record() {
        if (TestModeChecker.isTestMode()) {
            Log.d("TestEvent", "permission result");
        }
    }
}
