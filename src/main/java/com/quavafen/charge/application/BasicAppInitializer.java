/*
 * Runs the initialization that every process gets. It sets the test-mode flag, starts routing,
 * monitoring and networking, and installs a log adapter tagged "xmaili_net". Last, it starts crash
 * reporting, but only if the privacy policy has been accepted. The order matters because
 * initCrashReport reads TestModeChecker.isTestMode(), so setTestMode must run before it.
 */
package com.quavafen.charge.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.quavafen.charge.AppConfig;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.ChannelInfo;
import unnamed.MonitorInitializer;
import unnamed.NetworkInitializer;
import unnamed.PrivacyPolicyChecker;

/**
 * Basic App initialization class
 */
public class BasicAppInitializer extends AppInitializer {

    private final boolean testMode;

    public BasicAppInitializer(Application application) {
        super(application);
        // The test flag is fixed at construction from AppConfig.debugEnabled, which is false in
        // this build. It is not read from any runtime setting.
        this.testMode = AppConfig.debugEnabled;
    }

    /**
     * App Initialization Method
     */
    @Override
    public void initialize() {
        TestModeChecker.setTestMode(testMode);
        initRouter();
        MonitorInitializer.init(application);
        NetworkInitializer.init(application);
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("xmaili_net").build()));
        initCrashReport(application);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    /**
     * Initialize the crash reporting tool of bugly
     */
    private void initCrashReport(Application application) {

        // If no policy agreement is stored, crash reporting is skipped for this launch. Nothing in
        // this class retries it after the user agrees.
        boolean isAgreePolicy = PrivacyPolicyChecker.getInstance(application).isAgreed();
        if (!isAgreePolicy) {
            return;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // The channel comes from ChannelInfo, so crash reports are grouped by the same channel
        // value that the ad widget init uses.
        strategy.setAppChannel(ChannelInfo.getChannel(application));
        CrashReport.initCrashReport(application, AppConfig.buglyAppId, TestModeChecker.isTestMode(), strategy);
    }
}
