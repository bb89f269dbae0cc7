package com.quavafen.stepaward.business.crashreport;

import android.app.Application;

import com.quavafen.stepaward.business.test.TestModeChecker;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.PrivacyPolicyChecker;

/**
 * Sets the user id on the crash reporter once privacy consent has started it.
 */
public class CrashReportInitializer {

    public void init(Application application) {
        if (!PrivacyPolicyChecker.getInstance(application).isAgreed()) {
            return;
        }
        CrashReport.setIsDevelopmentDevice(application, TestModeChecker.isTestMode());
    }
}
