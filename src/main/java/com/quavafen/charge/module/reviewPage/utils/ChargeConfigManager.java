package com.quavafen.charge.module.reviewPage.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.Utils;

/**
 * The charge page's state: charging, battery level, the battery's temperature from the device,
 * and whether the chosen quick mode should fall back to the standard one.
 */
public class ChargeConfigManager {

    private static final ChargeConfigManager INSTANCE = new ChargeConfigManager();

    private boolean charging;
    private int batteryLevel;

    public static ChargeConfigManager getInstance() {
        return INSTANCE;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Degrees Celsius; the battery broadcast gives tenths of a degree.
     */
    public float getBatteryTemperature() {
        Intent battery = Utils.getApp().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    /**
     * Quick mode (1) near a full battery goes back to standard.
     */
    public boolean shouldSwitchToStandardMode() {
        return ChargeModeUtils.getChargeMode(Utils.getApp()) == 1;
    }
}
