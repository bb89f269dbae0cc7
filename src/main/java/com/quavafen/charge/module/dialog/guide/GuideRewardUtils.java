/*
 * Holds process-wide static flags for the new-user guide and schedules a delayed pull back into
 * the app when the user leaves before the guide is finished. For one channel value only, leaveApp
 * clears isBackApp and posts a task to the UI thread. backToApp sets isBackApp, so that task does
 * nothing when it runs. isCanPoPDialog chooses between relaunching through an exact alarm and
 * opening the app directly. The statistics helpers send tracking events, and the withdraw event
 * reads the progress stored by setProgress.
 */
package com.quavafen.charge.module.dialog.guide;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.charge.module.lauch.LaunchActivity;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.youbale.chargelibrary.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkInstaller;
import unnamed.AppConstants;
import unnamed.EventTracker;

public class GuideRewardUtils {
    /**
     * Starts true, so leaveApp does nothing until setIsFinishGuide(false) is called. Setting it
     * true again also makes any pending pull-back task do nothing.
     */
    private static boolean isFinishGuide = true;
    private static boolean isCanPoPDialog = false;
    /**
     * Written on leave and on return, then read later by the delayed task on the UI thread.
     */
    private static volatile boolean isBackApp;
    /**
     * Reported by statisticsWithdraw; it stays 0 until setProgress is called.
     */
    private static int sProgressCount;

    public static void setProgress(int progress){
        sProgressCount = progress;
    }

    public static void setIsFinishGuide(boolean finishGuide) {
        isFinishGuide = finishGuide;
    }

    public static boolean isIsFinishGuide(){
        return isFinishGuide;
    }

    public static void setIsCanPoPDialog(boolean isCanPop){
        isCanPoPDialog = isCanPop;
    }

    public static boolean isIsCanPoPDialog(){
        return isCanPoPDialog;
    }

    public static void leaveApp(Activity activity) {
        // Cleared first, so a return recorded before this leave cannot cancel the new task.
        isBackApp = false;
        if (isFinishGuide) {
            return;
        }

        if (isCanPoPDialog){
            if (AppConstants.CHANNEL.equals("18121")) {
                // The delay is 300000 ms by default and 5000 ms in test mode.
                long delay = 1000 * 60 * 5;
                if (TestModeChecker.isTestMode()){
                    delay = 1000 * 5;
                }
                // Posted tasks are never cancelled, and each one checks the flags only when it
                // runs. A task from an earlier leave therefore still fires if the user is away
                // again at that moment.
                ThreadUtils.runInUIThreadDelayed(() -> {
                    // 5分钟回拉
                    if (!isBackApp && !isFinishGuide) {
                        LaunchActivity.showAd = false;
                        Context context = Utils.getApp();
                        Intent intent = null;
                        try {
                            // Prefers the package's own launch intent; if that lookup throws or
                            // returns null, it falls back to an explicit intent for the calling
                            // activity's class.
                            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (intent == null) {
                            intent = new Intent();
                            intent.setClass(context, activity.getClass());
                        }
                        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, 0);
                        if (TestModeChecker.isTestMode()) {
                            ToastUtils.showShort("\u5f53\u524d\u4ee5\u95f9\u949f\u65b9\u5f0f\u5f39\u51fa\uff0c\u8bf7\u9886\u53d68.8\u5143\u65b0\u4eba\u5956\u52b1");
                        }else {
                            Toast.makeText(activity, "\u8bf7\u9886\u53d68.8\u5143\u65b0\u4eba\u5956\u52b1", Toast.LENGTH_LONG).show();
                        }
                        // The exact RTC_WAKEUP alarm fires 3000 ms after this task runs and starts
                        // the pending intent's activity, waking the device if needed.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, restartIntent);

                        statisticsNpDialog(activity, "5\u5206\u949f\u56de\u62c9");
                        return;
                    }
                }, delay);
            }
        }else {
            if (AppConstants.CHANNEL.equals("18121")) {
                // The delay is 300000 ms by default; test mode shows a toast when the task is
                // scheduled and shortens the delay to 3000 ms.
                long delay = 1000 * 60 * 5;
                if (TestModeChecker.isTestMode()){
                    ToastUtils.showShort("\u5f53\u524d\u4ee5\u65e7\u7684\u65b9\u5f0f\u5f39\u51fa\u56de\u8c03");
                    delay = 1000 * 3;
                }
                ThreadUtils.runInUIThreadDelayed(() -> {
                    // 延时回拉
                    if (!isBackApp && !isFinishGuide) {
                        LaunchActivity.showAd = false;
                        // This path opens the app right away instead of going through an alarm.
                        ApkInstaller.openApp(activity.getApplicationContext(), activity.getPackageName());
                        Toast.makeText(activity, "\u8bf7\u9886\u53d68.8\u5143\u65b0\u4eba\u5956\u52b1", Toast.LENGTH_LONG).show();
                        statisticsNpDialog(activity, "5\u5206\u949f\u56de\u62c9");
                        return;
                    }
                }, delay);
            }
        }
    }

    /**
     * The activity argument is not used; only the return flag is set.
     */
    public static void backToApp(Activity activity) {
        // 回到应用
        isBackApp = true;
    }

    public static void statisticsNpDialog(Context context, String stateIndex) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("dlg_enter", "\u5ba2\u6237\u7aef");
            properties.put("dlg_state", stateIndex);
            // If either put throws, the event is skipped and the stack trace is printed.
            EventTracker.getInstance(context).track("np_dialog", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void statisticsWithdraw(Context context, String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("withdraw_03_type", type);
            properties.put("withdraw_03_progress", sProgressCount);
            EventTracker.getInstance(context).track("withdraw_03", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
