package com.quavafen.charge.module.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.utils.SpUtils;

import unnamed.StepSupportManager;

/**
 * The step counter's settings: which counter the web page chose, whether counting is paused, and
 * whether the choice changed since the counter last started.
 */
public class SettingPresenter {

    private static final String KEY_TYPE = "step_type";
    private static final String KEY_PAUSED = "step_paused";
    private static final String KEY_TYPE_CHANGED = "step_type_changed";

    /**
     * Tells the web page whether this device has a step sensor.
     */
    public static void init(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        StepSupportManager.setSupportStatus(true, sensors != null && sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null);
    }

    public static void setPaused(Context context, boolean paused) {
        SpUtils.putBoolean(KEY_PAUSED, paused);
    }

    public static boolean isPaused(Context context) {
        return SpUtils.getBoolean(KEY_PAUSED, false);
    }

    public static int getStepType(Context context) {
        return SpUtils.getInt(KEY_TYPE, StepTypeEvent.TYPE_APP);
    }

    public static void saveStepType(Context context, int type) {
        SpUtils.putInt(KEY_TYPE, type);
    }

    public static void setTypeChanged(Context context, boolean changed) {
        SpUtils.putBoolean(KEY_TYPE_CHANGED, changed);
    }

    public static boolean isTypeChanged(Context context) {
        return SpUtils.getBoolean(KEY_TYPE_CHANGED, false);
    }
}
