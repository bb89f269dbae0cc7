/*
 * Measures how long a user stays on app pages and reports it as an app_quit analytics event, and
 * can schedule a delayed relaunch after a leave. recordEnter stores the entered page name and time
 * and cancels any pending relaunch. reportLeave computes the stay in seconds, sends it with both
 * page names, then clears the stored values, so each enter pairs with one leave. Page names come
 * from a class-to-title table, web page fields read by reflection, the activity title, or the
 * class name. All state is static and shared, including currentActivity, which the relaunch task
 * reads.
 */
package com.quavafen.charge.module.appQuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.fanjun.keeplive.activity.OnePixelActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.module.aboutus.AboutusActivity;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.charge.module.login.LoginActivity;
import com.quavafen.charge.module.login.SelectDeviceActivity;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.charge.module.setting.SettingActivity;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.obraren.sceneadsdk.luck_reversal.LuckyReversalActivity;
import com.obraren.sceneadsdk.signInDialog.SignInDialog;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.youbale.chargelibrary.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkInstaller;
import unnamed.AppConstants;
import unnamed.ChargeApi;
import unnamed.EventTracker;
import com.quavafen.stepaward.business.utils.AppLogger;

public class AppQuitUtils {


    /**
     * Empty until recordEnter runs; sendQuitEvent drops the event while it is empty, so a leave
     * without a matching enter reports nothing.
     */
    private static String startPage = "";
    private static long startTime;
    /**
     * Set by reportLeave; restartTask uses its class as the launch target when the package has no
     * launch intent.
     */
    private static Activity currentActivity;

    /**
     * Exact-class table of fixed report names; getPageName consults it before anything else.
     */
    private static ArrayList<AppClassInfo> titledPages = new ArrayList<AppClassInfo>() {
        {
            add(new AppClassInfo(MainActivity.class, "应用主页"));
            add(new AppClassInfo(AboutusActivity.class, "关于我们"));
            add(new AppClassInfo(SceneSdkSignFuliActivity.class, "福利中心"));
            add(new AppClassInfo(SettingActivity.class, "设置界面"));
            add(new AppClassInfo(LoginActivity.class, "登陆界面"));
            add(new AppClassInfo(SelectDeviceActivity.class, "多设备界面"));
            add(new AppClassInfo(SignInDialog.class, "场景签到弹窗"));
            add(new AppClassInfo(LuckyReversalActivity.class, "场景翻牌弹窗"));
        }
    };

    /**
     * Activities listed here are skipped by both recordEnter and reportLeave.
     */
    private static ArrayList<AppClassInfo> ignoredPages = new ArrayList<AppClassInfo>() {
        {
            add(new AppClassInfo(OnePixelActivity.class, "一像素界面"));
            add(new AppClassInfo(OnePixelActivity.class, "一像素界面"));
        }
    };

    public static void recordEnter(Activity activity) {
        // Counts only when ApkInstaller reports this app's own package in the foreground; an empty
        // result counts as not in the app.
        if (!isAppProcess(activity)) return;

        if (isIgnoredPage(activity)) return;

        // Entering a page cancels any relaunch scheduled by an earlier leave.
        ThreadUtils.removeFromUiThread(restartTask);

        startPage = getPageName(activity);
        startTime = System.currentTimeMillis();
    }

    public static void reportLeave(Activity activity) {
        if (!isAppProcess(activity)) return;

        if (isIgnoredPage(activity)) return;

        currentActivity = activity;

        // A relaunch is scheduled only when the guide is finished, the dialog may pop, and
        // productId is 18121. The delay is 10 000 ms in test mode and 30 × 60 × 1000 = 1 800 000
        // ms otherwise.
        if (GuideRewardUtils.isIsFinishGuide() && GuideRewardUtils.isIsCanPoPDialog()) {
            AppLogger.log("AppQuitUtils",GuideRewardUtils.isIsCanPoPDialog() + "   ");
            if (AppConstants.productId.equals("18121")) {
                Runnable restartTask = AppQuitUtils.restartTask;
                if (TestModeChecker.isTestMode()) {
                    long mContinueDate = 10000L;
                    ThreadUtils.runInUIThreadDelayed(restartTask, mContinueDate);
                } else {
                    long mContinueDate = (long) (30 * 60 * 1000);
                    ThreadUtils.runInUIThreadDelayed(restartTask, mContinueDate);
                }
            }
        }

        try {
            // Whole seconds since recordEnter, truncated: entering at 10 000 ms and leaving at 75
            // 500 ms gives 65. A clock set back gives a negative value, which is clamped to 0.
            int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (duration < 0) {
                duration = 0;
            }
            String leaveName = getPageName(activity);
            sendQuitEvent(activity, startPage, leaveName, duration);
            // Clearing here means a second leave without a new enter is not reported.
            startPage = "";
            startTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendQuitEvent(Context context, String startPage, String leavePage, int duration) {
        if (TextUtils.isEmpty(startPage) || TextUtils.isEmpty(leavePage)) {
            //如果两个页面名称中有任何一个为空，则不上报
            return;
        }
        JSONObject pro = new JSONObject();
        try {
            pro.put("app_duration", duration);
            pro.put("start_page", startPage);
            pro.put("leave_page", leavePage);

            // Test mode also logs the JSON payload before tracking.
            if (TestModeChecker.isTestMode()) {
                Log.e("AppQuitUtils", pro.toString());
            }

            EventTracker.getInstance(context).track("app_quit", pro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getPageName(Activity activity) {
        if (activity == null) {
            return "页面为空";
        }
        String pageTitle = getPageTitle(activity);
        if (!TextUtils.isEmpty(pageTitle)) {
            return pageTitle;
        }

        if (activity instanceof CommonWebViewActivity) {
            String webPageTitle = getWebPageTitle((CommonWebViewActivity) activity);
            if (!TextUtils.isEmpty(webPageTitle)) {
                return "场景网页-" + webPageTitle;
            }
        }

        String title = null;
        if (activity.getTitle() != null) {
            title = activity.getTitle().toString();
        }
        // A title equal to app_name says nothing about the page, so the class simple name is used
        // instead.
        if (TextUtils.isEmpty(title) || title.equals(activity.getString(R.string.app_name))) {
            title = activity.getClass().getSimpleName();
        }
        return title;
    }

    private static String getPageTitle(Activity activity) {
        if (titledPages != null) {
            for (AppClassInfo titledPage : titledPages) {
                // Compares Class objects, so a subclass of a listed activity does not match.
                if (titledPage.getClassName().equals(activity.getClass())) {
                    return titledPage.getTitle();
                }
            }
        }
        return null;
    }

    private static boolean isIgnoredPage(Activity activity) {
        if (ignoredPages != null) {
            for (AppClassInfo titledPage : ignoredPages) {
                if (titledPage.getClassName().equals(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }


    public static String getWebPageTitle(CommonWebViewActivity activity) {
        try {
            Class<?> webClz = activity.getClass();

            // Reads fields of the web activity by name: title first, then the text of
            // outterWebTextView, then url, each only if the previous result is empty.
            Field titleField = webClz.getDeclaredField("title");
            titleField.setAccessible(true);
            String title = (String) titleField.get(activity);

            if (TextUtils.isEmpty(title)) {
                Field outterTextField = webClz.getDeclaredField("outterWebTextView");
                outterTextField.setAccessible(true);
                TextView outterTextView = (TextView) outterTextField.get(activity);
                title = (String) outterTextView.getText();
            }

            if (TextUtils.isEmpty(title)) {
                Field urlField = webClz.getDeclaredField("url");
                urlField.setAccessible(true);
                title = (String) urlField.get(activity);
            }
            return title;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "场景网页";
    }

    /**
     * 判断应用界面和桌面界面
     */
    private static boolean isAppProcess(Activity activity) {
        String launchPackageName = ApkInstaller.getForegroundPackageName(activity);
        if (!TextUtils.isEmpty(launchPackageName)) {
            return launchPackageName.equals(activity.getPackageName());
        }
        return false;
    }


    /**
     * Posted through ThreadUtils as a plain Runnable; only its run method is used.
     */
    private static Runnable restartTask = new TimerTask() {
        @Override
        @SuppressLint("WrongConstant")
        public void run() {
            ChargeApi api = new ChargeApi(Utils.getApp());
            // The result is ignored: both callbacks are empty, so the relaunch below runs whatever
            // the request does.
            api.pushAwardInfo(new NetworkResultHelper<Object>() {

                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFail(CommonServerError error) {

                }
            });

            Intent intent = null;
            Context context = Utils.getApp();
            try {
                intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the class of the last left activity, which relies on reportLeave
            // having set currentActivity.
            if (intent == null) {
                intent = new Intent();
                intent.setClass(context, currentActivity.getClass());
            }
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 and no flags. The alarm fires 2000 ms after the task runs, and
            // RTC_WAKEUP wakes the device if it is asleep.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
            if (TestModeChecker.isTestMode()) {
                ToastUtils.showShort("充电得宝: 当前以闹钟方式弹出30min");
            }
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, pi);
        }
    };

}
