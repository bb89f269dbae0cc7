/*
 * Keeps one ongoing status-bar notification that shows the current step count, distance and
 * calories read from StepCounterManager. initInstance must run first: the private constructor
 * registers a click receiver, builds a shared Notification.Builder with custom RemoteViews, fills
 * them and adds the message channel. Each notificationNotify call refreshes the text on those
 * views, posts the notification under a fixed tag and id, and logs an exposure event, rebuilding
 * the views periodically. Tapping the notification sends a broadcast that RouterBroadcastReceiver
 * turns into an ARouter navigation to the pedometer page.
 */
package com.obraren.vipgift.main.stepcounter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.stepcounter.StepCounterManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationChannelConfig;
import unnamed.NotificationManagerHelper;
import unnamed.ProductConfig;

/**
 * 计步常驻通知栏管理
 */
public class StepCounterNotificationManagement {

    /**
     * Volatile so the double-checked locking in initInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile StepCounterNotificationManagement sInstance;

    /**
     * Number of text refreshes after which notificationNotify discards and recreates the
     * RemoteViews, since each setTextViewText call adds to the list of actions a RemoteViews
     * keeps.
     */
    private static final int REFRESH_LIMIT = 500;

    private static final String ROUTER_ACTION = "step_counter_router_action";
    private static final String ROUTER_KEY_EXTRA = "INTENT_ROUTER_KEY";

    private static final String MESSAGE_CHANNEL_ID = "STEP_COUNTER_MESSAGE_NEW";
    private static final String MESSAGE_CHANNEL_NAME = "计步消息";

    /**
     * Notifies since the RemoteViews were last created; compared against REFRESH_LIMIT.
     */
    private int refreshCount;

    private static final String NOTIFICATION_TAG = ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_TAG;
    private static final int NOTIFICATION_ID = ProductConfig.NotificationConfig.STEP_COUNTER_NOTIFICATION_ID;

    /**
     * Built once in the constructor and reused for every post; initRemoteViews replaces its
     * content views.
     */
    private Notification.Builder builder;

    // 通知栏布局
    private RemoteViews collapsedRemoteViews;
    private RemoteViews expandedRemoteViews;

    private NotificationChannelConfig messageChannel = new NotificationChannelConfig(MESSAGE_CHANNEL_ID, MESSAGE_CHANNEL_NAME);


    /**
     * The builder must exist before initRemoteViews, which sets its visibility and content views,
     * and the views must exist before updateRemoteViewsText fills them.
     */
    private StepCounterNotificationManagement() {

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        // Registered on the application context at runtime, so the click broadcast is handled only
        // while the process runs.
        AppContextHolder.getApplicationContext().registerReceiver(receiver, new IntentFilter(ROUTER_ACTION));

        Intent intent = new Intent(ROUTER_ACTION);
        intent.putExtra(ROUTER_KEY_EXTRA, AppConfigManager.getInstance().getPedometerPageArouter());
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat creation reuses the same
        // PendingIntent and replaces its extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 创建通知栏内容Builder
        builder = new Notification.Builder(AppContextHolder.getApplicationContext())
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(contentIntent);

        // 初始化布局
        initRemoteViews();

        // 更新步数
        updateRemoteViewsText();

        // 添加通知渠道
        NotificationManagerHelper.getInstance(AppContextHolder.getApplicationContext()).addNotificationChannel(notificationChannel(), true, true);
    }

    /**
     * Returns null until initInstance has run.
     */
    public static StepCounterNotificationManagement getInstance() {
        return sInstance;
    }

    public static void initInstance() {
        if (sInstance == null) {
            synchronized (StepCounterNotificationManagement.class) {
                if (sInstance == null) {
                    sInstance = new StepCounterNotificationManagement();
                }
            }
        }
    }

    public NotificationChannelConfig notificationChannel() {
        return messageChannel;
    }


    // 初始化通知栏自定义布局
    private void initRemoteViews() {
        // Below Android N only the collapsed layout exists, so expandedRemoteViews stays null and
        // calorie text is never set.
        collapsedRemoteViews = new RemoteViews(AppContextHolder.getApplicationContext().getPackageName(), R.layout.step_counter_notification_alway);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        builder.setContent(collapsedRemoteViews);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            expandedRemoteViews = new RemoteViews(AppContextHolder.getApplicationContext().getPackageName(),
                    R.layout.step_counter_notification_alway_big);
            builder.setCustomBigContentView(expandedRemoteViews);
        }
    }

    /**
     * 通知
     */
    public void notificationNotify() {
        // Example: refreshCount starts at 0 and grows by one per call, so this check first passes
        // on the 502nd call, when it reads 501; the views are then recreated and the count
        // restarts, giving a rebuild every 501 calls after that.
        if (refreshCount > REFRESH_LIMIT) {
            collapsedRemoteViews = null;
            expandedRemoteViews = null;
            refreshCount = 0;
            initRemoteViews();
        }

        // Text is refreshed before posting so each post carries the latest counts.
        updateRemoteViewsText();
        refreshCount++;
        NotificationManagerHelper.getInstance(AppContextHolder.getApplicationContext()).notify(NOTIFICATION_TAG, NOTIFICATION_ID, notificationChannel(),
                builder, false, true);

        try {
            JSONObject jsonObject = new JSONObject();
            // show_content is true only when the app's notifications are enabled and the message
            // channel passes the importance check.
            jsonObject.put("show_content", NotificationUtils.isNotificationEnabled(AppContextHolder.getApplicationContext())
                    && NotificationUtils.isNotificationChannelImportance(AppContextHolder.getApplicationContext(), MESSAGE_CHANNEL_ID));
            SensorsDataAPI.sharedInstance().track("notice_bar_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新当前步数
     */
    private void updateRemoteViewsText() {

        // Both layouts get steps and kilometres; calories are written only to the expanded one.
        if (collapsedRemoteViews != null) {
            collapsedRemoteViews.setTextViewText(R.id.tv_current_step, String.valueOf(StepCounterManager.getInstance().getCurrentStep()));
            collapsedRemoteViews.setTextViewText(R.id.tv_current_kilometers, PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(
                    StepCounterManager.getInstance().getCurrentStepConvertKilometers()) + "公里");
        }

        if (expandedRemoteViews != null) {
            expandedRemoteViews.setTextViewText(R.id.tv_current_step, String.valueOf(StepCounterManager.getInstance().getCurrentStep()));
            expandedRemoteViews.setTextViewText(R.id.tv_current_kilometers, PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(
                    StepCounterManager.getInstance().getCurrentStepConvertKilometers()) + "公里");
            expandedRemoteViews.setTextViewText(R.id.tv_current_calories, PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(
                    StepCounterManager.getInstance().getCurrentStepConvertCalories()) + "千卡");
        }
    }


    /**
     * 通知点击 -> 路由到页面
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and any action other than the one the notification's
            // PendingIntent sends.
            if (intent == null || !ROUTER_ACTION.equals(intent.getAction())) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bar_content", "走路赚钱状态栏");
                SensorsDataAPI.sharedInstance().track("notice_bar_click", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The route is read from AppConfigManager at click time, not from the extra placed in
            // the PendingIntent.
            String url = AppConfigManager.getInstance().getPedometerPageArouter();
            ARouter.getInstance().build(Uri.parse(url)).navigation();
            // Closes the expanded status bar once navigation has been started.
            NotificationUtils.collapseStatusBar(AppContextHolder.getApplicationContext());

        }

    }

}
