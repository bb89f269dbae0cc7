package com.quavafen.charge.module.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quavafen.stepaward.business.event.ChargeStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows the charger while the app is in front: returning to the app posts the current charge
 * state, which the main page shows in its charge dialog.
 */
public class ChargeHelper {

    private static boolean inApp;

    public static void onLeaveApp(Activity activity) {
        inApp = false;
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
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        EventBus.getDefault().post(new ChargeStateEvent(charging, scale > 0 ? level * 100 / scale : level));
    }

    public static boolean isInApp() {
        return inApp;
    }
}
