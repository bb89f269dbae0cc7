package com.quavafen.charge.module.charge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.event.ChargeStateEvent;
import com.quavafen.stepaward.business.event.DailyFirstChargeEvent;
import com.quavafen.stepaward.business.utils.SpUtils;

import java.util.Calendar;

import unnamed.ChargingManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows the charger while the app is in front: returning to the app posts the current charge
 * state, which the main page shows in its charge dialog. The day's first charge is posted sticky
 * once; the web page's virtual charge counts as charging. The state also goes to the charge web
 * page, and a charge session earns one coin a minute. Once the app has been left, plugging the
 * charger in while it is still out opens the charge reminder ({@code /charge/reminder}).
 */
public class ChargeHelper {

    private static boolean inApp;
    private static boolean virtualCharge;
    private static long chargeStart;
    private static ChargeHelper instance;
    private static BroadcastReceiver powerReceiver;
    private final Context context;

    private ChargeHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChargeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChargeHelper(context);
        }
        return instance;
    }

    public void setVirtualCharge(boolean value) {
        virtualCharge = value;
        postChargeState(context);
    }

    public static void onLeaveApp(Activity activity) {
        inApp = false;
        if (powerReceiver == null) {
            powerReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!inApp) {
                        ARouter.getInstance().build("/charge/reminder").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
                    }
                }
            };
            activity.getApplicationContext().registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        }
    }

    public static void onBackToApp(Activity activity) {
        inApp = true;
        postChargeState(activity);
    }

    public static void postChargeState(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = virtualCharge || status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (charging && SpUtils.getInt("key_first_charge_day", 0) != today) {
            SpUtils.putInt("key_first_charge_day", today);
            EventBus.getDefault().postSticky(new DailyFirstChargeEvent());
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        if (!charging) {
            chargeStart = 0;
        } else if (chargeStart == 0) {
            chargeStart = System.currentTimeMillis();
        }
        ChargingManager.onCharging(charging, percent);
        EventBus.getDefault().post(new ChargeStateEvent(charging, percent));
    }

    public static int getSessionCoin() {
        return chargeStart == 0 ? 0 : (int) ((System.currentTimeMillis() - chargeStart) / 60_000);
    }

    public static boolean isInApp() {
        return inApp;
    }
}
