/*
 * Application subclass that wires up app-wide setup and tracks whether the app is in the
 * foreground. attachBaseContext fills AppConstants from AppConfig first. onCreate then picks an
 * initializer by process name, records the singleton, installs crash handling and registers
 * activity lifecycle callbacks. The callbacks count started activities: when the count drops to
 * zero the app is marked as in background and leave hooks run. The next activity start runs return
 * hooks, which skip lock-screen, charge-reminder, permission-guide and SDK activities. A static
 * block sets the default refresh header, and a nested Glide module sizes the image disk cache.
 */
package com.quavafen.charge.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bun.miitmdid.core.JLibrary;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quavafen.charge.AppConfig;
import com.quavafen.charge.R;
import com.quavafen.charge.module.charge.ChargeHelper;
import com.quavafen.charge.module.charge.ChargeReminderActivity;
import com.quavafen.charge.module.appQuit.AppQuitUtils;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.charge.module.dialog.sign.SignInDialogActivity;
import com.quavafen.charge.module.invite.InviteInitializer;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.charge.module.eyeprotect.EyeProtectHelper;
import com.quavafen.charge.module.sign.SignActivity;
import com.quavafen.charge.pullupbgapp.PullUpBgAppUtils;
import com.quavafen.stepaward.business.activity.ActivityTracker;
import com.quavafen.stepaward.business.crashreport.CrashReportInitializer;
import com.obraren.vipgift.business.crashreport.CrashReportManager;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.quavafen.stepaward.business.view.XmailiHeader;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.activity.PermissionVivoGuideActivity;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.lockscreen.ui.activity.LSActivity;

import java.util.List;

import unnamed.ApkInstaller;
import unnamed.AppConstants;
import unnamed.MainThreadExecutor;

public class StepGiftApplication extends MultiDexApplication {

    static {
        // This block runs once when the class loads, so each SmartRefreshLayout created afterwards
        // gets an XmailiHeader by default. The header is built with the application context, not
        // the activity context it is given.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                        return new XmailiHeader(context.getApplicationContext());
                    }
                }
        );
    }


    /**
     * instance is assigned only after the initializer has run in onCreate. getInstance,
     * getAppContext and isInBackground therefore must not be called before that point, including
     * from inside appInitializer.initialize().
     */
    private static StepGiftApplication instance;

    /**
     * Number of activities between onActivityStarted and onActivityStopped. Zero means none of
     * this process's activities is started.
     */
    private int startedCount = 0;

    /**
     * Becomes true only when a stop drops startedCount to zero. It is cleared by the next start or
     * when MainActivity is destroyed.
     */
    private boolean inBackground = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK attach and JLibrary entry use the base context. initAppSettings then fills
        // AppConstants, so those values are ready before the initializers in onCreate read them.
        SceneAdSdk.applicationAttach(this);
        JLibrary.InitEntry(base);
        initAppSettings();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onCreate() {
        super.onCreate();
        InviteInitializer.init(this);
        // createInitializer chooses between ExtendedAppInitializer and BasicAppInitializer by
        // process name; initialize() then runs it synchronously.
        AppInitializer appInitializer = createInitializer(this);
        appInitializer.initialize();
        instance = this;
        // The shopping program's crash report: keeps a crash's report, offers the kept one at the next start.
        CrashReportManager.getInstance().install(this);

        // 延迟3秒初始化崩溃上报
        MainThreadExecutor.runDelayed(new Runnable() {
            @Override
            public void run() {
                new CrashReportInitializer().init(StepGiftApplication.this);
            }
        }, 3000);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // For classes outside the app package, getLocalClassName returns the full name, so
                // this matches SDK activities under com.obraren.
                if (activity.getLocalClassName().contains("com.obraren")) {
                    ActivityTracker.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Worked example: going from activity A to activity B starts B before A stops, so
                // the count goes 1→2→1 and never reaches zero, and no leave or return hooks run.
                // Pressing home stops A, the count goes 1→0, and onAppLeave runs.
                startedCount++;
                // Return hooks run on the first start after a recorded leave, with the activity
                // being started.
                if (inBackground) {
                    inBackground = false;
                    onAppReturn(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The eye-protect filter is applied on every resume, so each activity gets it
                // again whenever it comes to the front.
                EyeProtectHelper.applyFilter(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // inBackground is recomputed on each stop, so any stop that leaves other
                // activities started keeps it false.
                inBackground = startedCount == 0;
                if (inBackground) {
                    onAppLeave(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity) {
                    // A stop always comes before a destroy, so when MainActivity is finished the
                    // flag is already true. Clearing it here means the next start does not run
                    // onAppReturn.
                    inBackground = false;
                }
                // Removal is requested for every destroyed activity, while onActivityCreated adds
                // only those whose name contains "com.obraren".
                ActivityTracker.getInstance().removeActivity(activity);
            }
        });

    }

    private void initAppSettings() {

        // App settings
        AppConstants.setProductId(AppConfig.eyeProtectionAppId);
        AppConstants.setAppKey("");
        AppConstants.setAppSecret("");
        AppConstants.setAppIcon(R.drawable.business_app_icon);
        AppConstants.setWeixinAppId(AppConfig.weixinAppId);
        AppConstants.setWeixinAppSecret(AppConfig.weixinAppSecret);
        AppConstants.setExtraAppId("");
        AppConstants.setExtraAppKey("");
        AppConstants.setExtraAppSecret("");
        AppConstants.setExtraChannel("");

        AppConstants.setSceneAdSlotId(AppConfig.sceneAdSlotId.intValue());
    }

    private AppInitializer createInitializer(Application application) {
        // Example: a process named exactly as the package gets ExtendedAppInitializer. A process
        // with any other non-empty name gets BasicAppInitializer and, on API 28 or later, a
        // WebView suffix. An empty or null name falls through to BasicAppInitializer without a
        // suffix.
        String processName = ApkInstaller.getProcessName(application);
        if (!TextUtils.isEmpty(processName)){
            if (processName.equals(application.getPackageName())) {
                // Main process
                return new ExtendedAppInitializer(application);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Each non-main process needs its own WebView data directory
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        return new BasicAppInitializer(application);
    }


    @GlideModule
    public static final class MyAppGlideModule extends AppGlideModule {

        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            //Set the maximum value of Glide cache hard disk to 150M
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", 150000000L));
        }

    }


    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static StepGiftApplication getInstance() {
        return instance;
    }
    public static Boolean isInBackground() {
        // Returns the field boxed; it reflects only the lifecycle callbacks registered in
        // onCreate.
        return getInstance().inBackground;
    }

    /**
     * Sets a WebView data directory suffix for processes other than "com.quavafen.stepaward"
     */
    private void setupWebViewSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String id = getProcessName(this);
            if ((id != null) && (!"com.quavafen.stepaward".equals(id))) {
                WebView.setDataDirectorySuffix(id);
            }
        }
    }

    /**
     * Returns the name of the current process, or null if it is not found
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void onAppLeave(Activity activity) {
        // Leave hooks run in this order, using the activity whose stop brought the count to zero.
        ChargeHelper.onLeaveApp(activity);
        AppQuitUtils.reportLeave(activity);
        GuideRewardUtils.leaveApp(activity);
        PullUpBgAppUtils.onLeaveApp(activity);
        AppStateHolder.onLeaveApp();
    }

    private void onAppReturn(Activity activity) {
        // These three hooks run on every return, before any of the checks below can end the
        // method.
        GuideRewardUtils.backToApp(activity);
        AppQuitUtils.recordEnter(activity);
        PullUpBgAppUtils.onBackToApp();
        // Each check below ends the method, so a return onto a lock-screen, charge-reminder,
        // permission-guide, lock-screen-SDK, scene-SDK or keep-alive activity does not update
        // ChargeHelper or AppStateHolder.
        if ((activity instanceof LSActivity)
                || (activity instanceof ChargeReminderActivity)) {
            return;
        }

        if ((activity instanceof PermissionGuideActivity)) {
            return;
        }

        if ((activity instanceof PermissionListActivity)) {
            return;
        }

        if ((activity instanceof PermissionVivoGuideActivity)) {
            return;
        }

        // These are substring matches on the full class name, so any class under that package
        // matches.
        if ((activity.getLocalClassName().contains("com.abcde.xmoss"))){
            return;
        }

        if ((activity.getLocalClassName().contains("com.obraren.sceneadsdk.ost"))){
            return;
        }

        if (activity.getLocalClassName().contains("net.keep") || activity.getLocalClassName().contains("com.fanjun.keeplive.activity")) {
            return;
        }

        ChargeHelper.onBackToApp(activity);
        // The page flags are written before AppStateHolder.onBackToApp() is called. isBackToApp is
        // set to true here and is never reset in this class.
        AppStateHolder.isMainPage = (activity instanceof MainActivity);
        AppStateHolder.isBackToApp = true;
        AppStateHolder.isSignPage = (activity instanceof SignActivity || activity instanceof SignInDialogActivity);
        AppStateHolder.onBackToApp();
    }
}
