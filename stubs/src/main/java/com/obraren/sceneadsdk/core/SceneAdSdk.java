package com.obraren.sceneadsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.base.PlainFragment;
import com.obraren.sceneadsdk.launch.BaseLaunchHandler;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;
import com.obraren.sceneadsdk.signInDialog.SignInDialog;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.wheel.WheelActivity;
import com.obraren.sceneadsdk.wx.WxLoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import unnamed.LockScreenManager;

/**
 * Stand-in for the ad SDK's façade (the SDK is an ad and statistics service and is not part of
 * this build). It keeps the application and the top activity, stores the settings the app
 * hands it, serves plain placeholder ads (core.AdWorker) and uploads no statistics (they go to
 * the log).
 */
public class SceneAdSdk {

    private static final String TAG = "SceneAdSdk";
    private static final String LOCK_SCREEN_SETTINGS = "com.obraren.sceneadsdk.lockscreen.ui.activity.LockScreenSettingsActivity";

    private static Application application;
    private static SceneAdParams params = new SceneAdParams();
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static Activity topActivity;
    private static WxLoginCallback wxLoginCallback;
    private static final List<AdSource> adSources = new ArrayList<>();

    /**
     * Called from Application.attachBaseContext: keeps the application, sets up the ad networks
     * that the app lists in META-INF/services, starts the lock screen (shown when the screen goes
     * off) and tracks the top activity.
     */
    public static void applicationAttach(Application app) {
        application = app;
        LockScreenManager.getInstance().init(app);
        adSources.clear();
        for (AdSource source : ServiceLoader.load(AdSource.class, AdSource.class.getClassLoader())) {
            source.init(app, params);
            adSources.add(source);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
                for (AdSource source : adSources) {
                    source.initWhenActivityStart(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    /** In audit mode the SDK shows no ads; the stand-in only logs it, its placeholder ads stay. */
    public static void setAuditMode(boolean audit) {
        LogUtils.logi(TAG, "audit mode " + audit);
    }

    /** The channel of the SDK's activity pages; no start parameters set one here. */
    public static String getActivityChannel() {
        return null;
    }

    public static void registerWxWebLoginCallback(WxLoginCallback callback) {
        wxLoginCallback = callback;
    }

    /**
     * Hands the launch JSON ({"type": ..., "param": {...}}) to the app's launch handlers first;
     * what none of them takes and names an SDK page opens that page.
     */
    public static void launch(Context context, String json) {
        try {
            for (BaseLaunchHandler handler : ServiceLoader.load(BaseLaunchHandler.class, BaseLaunchHandler.class.getClassLoader())) {
                if (handler.getClass().isAnnotationPresent(SceneSdkDoLaunch2.class) && handler.doLaunchSelf(context, json)) {
                    return;
                }
            }
        } catch (ServiceConfigurationError e) {
            LogUtils.loge(TAG, "launch handler not loaded: " + e.getMessage());
        }
        Intent intent;
        try {
            JSONObject object = new JSONObject(json);
            JSONObject param = object.optJSONObject("param");
            switch (object.optString("type")) {
                case "webview":
                    intent = new Intent(context, CommonWebViewActivity.class);
                    if (param != null) {
                        intent.putExtra(CommonWebViewActivity.KEY_TITLE, param.optString("title"));
                        intent.putExtra(CommonWebViewActivity.KEY_URL, param.optString("htmlUrl"));
                    }
                    break;
                case "lockerSetting":
                    intent = new Intent().setClassName(context, LOCK_SCREEN_SETTINGS);
                    break;
                case "scenesdk_sign":
                    intent = new Intent(context, SceneSdkSignFuliActivity.class);
                    break;
                case "signInDialog":
                    intent = new Intent(context, SignInDialog.class);
                    break;
                case "wheel":
                    intent = new Intent(context, WheelActivity.class);
                    break;
                case "stepNewUserRewardDialog":
                    intent = new Intent(context, CommonWebViewActivity.class)
                            .putExtra(CommonWebViewActivity.KEY_TITLE, "新人奖励");
                    break;
                default:
                    LogUtils.logw(TAG, "launch not handled: " + json);
                    return;
            }
        } catch (JSONException e) {
            LogUtils.loge(TAG, "launch JSON not readable: " + json);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands a message to the SDK's open web pages; the stand-in has none. */
    public static void notifyWebPageMessage(String tag, String message) {
        LogUtils.logd(TAG, "web page message " + tag + ": " + message);
    }

    public static void pageShowStatistic(String page) {
        LogUtils.logd(TAG, "page show " + page);
    }

    public static void pageHideStatistic(String page, long durationMs) {
        LogUtils.logd(TAG, "page hide " + page + " after " + durationMs + " ms");
    }

    /** Whether the user asked for the account to be closed; the stand-in has no such request. */
    public static boolean checkUserLogoutOffline() {
        return false;
    }

    /** The SDK's account closing page; the stand-in opens its plain web page under that title. */
    public static void openLogoutPage(Activity activity) {
        activity.startActivity(new Intent(activity, CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_TITLE, "注销账号"));
    }

    /** The SDK signs a request value for its server; the stand-in hands it on unchanged. */
    public static String signRequestBody(String body) {
        return body;
    }

    public static void showGeneralWinningDialog2(GeneralWinningDialogBean bean) {
        Intent intent = new Intent(application, GeneralWinningDialog.class);
        intent.putExtra(GeneralWinningDialog.KEY_CONFIG, JSON.toJSONString(bean));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /** The SDK's lucky wheel page as a tab; the stand-in shows a plain page. */
    public static Fragment generateWheelFragment(String from, boolean showBack) {
        return PlainFragment.withTitle("幸运大转盘");
    }
}
