/*
 * Initializer for the main process. It runs all of BasicAppInitializer's steps through
 * super.initialize(), then starts sensors, app state, the business SDK, analytics, Umeng, the
 * cleaner and lock-screen components. Ad, eye-protection and JPush setup are handed to
 * MainThreadExecutor. Several steps each query PrivacyPolicyChecker on their own, so the agreement
 * state at this moment decides whether each SDK gets a full init or a pre-init. The private
 * initRouter here does not override the base method of the same name; it initializes the analytics
 * SDK instead.
 */
package com.quavafen.charge.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.abcde.xmoss.XmossSdk;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gmiles.cleaner.CleanerInitializer;
import com.quavafen.charge.AppConfig;
import com.quavafen.stepaward.business.utils.AppLogger;
import com.quavafen.stepaward.business.utils.WakeupStateUtils;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.obraren.sceneadsdk.widget.AdWidgetUtils;
import com.youbale.eyeprotectionlib.InitHelper;

import java.util.List;

import unnamed.AnalyticsInitializer;
import unnamed.AppConstants;
import unnamed.AppStateUtils;
import unnamed.ChannelInfo;
import unnamed.LockScreenAdManager;
import unnamed.MainThreadExecutor;
import unnamed.PrivacyPolicyChecker;
import unnamed.ProviderRegistry;
import unnamed.SdkInitializer;
import unnamed.SensorsTracker;

/**
 *  App initialization
 */
public class ExtendedAppInitializer extends BasicAppInitializer {

    public ExtendedAppInitializer(Application application) {
        super(application);
    }

    /**
     * App Initialization Method
     */
    @Override
    public void initialize() {
        // super.initialize() must come first because the calls after it read
        // TestModeChecker.isTestMode(), which the base class sets.
        super.initialize();
        ARouter.init(application);
        SensorsTracker.initSensors(application, TestModeChecker.isTestMode());
        AppStateUtils.init(application);
        SdkInitializer.init(application, TestModeChecker.isTestMode());

        initRouter();
        initUmeng();
        CleanerInitializer.init(application);
        initXmoss();
        scheduleAdInit();

        // Wakeup-state handling is deferred by 10_000 ms, the same millisecond unit as the 3000
        // and 5_000 delays used elsewhere.
        MainThreadExecutor.runDelayed(() -> initDeferredStats(), 10_000);
    }

    private static void initDeferredStats() {
        // setStarted(true) is recorded before checkState() runs, so the check sees the started
        // state.
        WakeupStateUtils.setStarted(true);
        WakeupStateUtils.checkState();
    }

    private void initRouter() {
        //Initialize the business SDK
        Boolean isAgreePolicy = PrivacyPolicyChecker.getInstance(application).isAgreed();
        // Before agreement the analytics SDK gets the pre-init flag true; after agreement it gets
        // false. The same init call covers both cases.
        if (!isAgreePolicy) {
            //  Pre-initialize business SDK before the privacy policy is agreed
            AnalyticsInitializer.init(application, true);

            AppLogger.log("policytesttag", "[没有同意过隐私弹窗] > > >  application预初始化 商业化SDK ");
        } else {
            //Initialize business SDK after policy agreement
            AnalyticsInitializer.init(application, false);
            AppLogger.log("policytesttag", "[缓存判断到同意隐私弹窗] > > > " + " application直接初始化 " + "商业化SDK ");
        }
    }

    private void initUmeng() {

        //  Pre-initialize umeng SDK
        UMConfigure.preInit(application, AppConfig.umengAppKey, ChannelInfo.getChannelName(application));

        AppLogger.log("policytesttag", "预初始化友盟sdk");

        //  Initialize umeng SDK
        Boolean isAgreePolicy = PrivacyPolicyChecker.getInstance(application).isAgreed();
        if (isAgreePolicy) {
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(application, AppConfig.umengAppKey, ChannelInfo.getChannelName(application), UMConfigure.DEVICE_TYPE_PHONE, "");
            UMShareConfig config = new UMShareConfig();
            // The share config requires authorization whenever user info is fetched.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(application).setShareConfig(config);
            // These keys come from AppConstants, which StepGiftApplication.initAppSettings filled
            // from AppConfig during attachBaseContext, before onCreate runs this code.
            PlatformConfig.setWeixin(AppConstants.weixinAppId, AppConstants.weixinAppSecret);

            AppLogger.log("policytesttag", "[缓存判断到同意隐私弹窗] > > > " + " application直接初始化" + "友盟sdk");
        }
    }

    private void initXmoss() {
        XmossSdk.registerCallbacks(application);
        String xmossAppId = AppStateUtils.getXmossAppId(application);
        // Lock-screen ads start only when AppStateUtils returns a non-empty id. TextUtils.isEmpty
        // treats null and "" alike, so neither of them starts the ads.
        if (!TextUtils.isEmpty(xmossAppId)) {
            LockScreenAdManager.init(xmossAppId);
        }
    }

    /**
     * Schedules the ad SDK initialization through MainThreadExecutor.
     */
    private void scheduleAdInit() {
        // initAdSdk is passed to MainThreadExecutor.runAsync instead of being called inline from
        // initialize().
        MainThreadExecutor.runAsync(() -> initAdSdk());
    }

    /**
     * Initialize Ad SDK
     */
    private void initAdSdk() {
        AdWidgetUtils.init(application, ChannelInfo.getChannel(application));
        // The eye-protection library takes its debug flag from SdkInitializer.isDebug(), not from
        // TestModeChecker.
        InitHelper.init(application, AppConfig.eyeProtectionAppId, SdkInitializer.isDebug());
        initJPush();
    }

    private void initJPush() {
        Boolean isAgreePolicy = PrivacyPolicyChecker.getInstance(application).isAgreed();
        // JPush starts only when agreement is already stored. Nothing in this class starts it
        // later in the same run if the user agrees afterwards.
        if (isAgreePolicy) {
            AppLogger.log("policytesttag", "[缓存判断到同意隐私弹窗] > > > " + " application直接初始化 " + "极光推送SDK ");

            JPushInterface.setDebugMode(TestModeChecker.isTestMode());
            JPushInterface.init(application);

            // Report the main process start after 5 seconds
            MainThreadExecutor.runAsync(() -> reportProcessStart(), 5_000);
        }
    }

    private static void reportProcessStart() {
        // The event's second value says whether WakeupStateUtils reports a JPush wake-up. The
        // third value carries the recorded wake-up source.
        SensorsTracker.trackEvent("主进程初始化", WakeupStateUtils.isWokenByJPush() ? "被极光拉活" : "进程正常初始化", WakeupStateUtils.getWakeupSource());
    }

    private void initServices() {
        ProviderRegistry providerRegistry = ProviderRegistry.getInstance();
        providerRegistry.getPushProvider().initPush(application);
    }

    /**
     *  Checks whether the main process is among the running processes
     */
    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }

        String mainProcessName = application.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
