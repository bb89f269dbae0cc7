package com.quavafen.charge.module.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quavafen.stepaward.business.event.StepTypeEvent;

/**
 * The step counter: counts the steps of the step sensor while counting is not paused. The app's own
 * counter starts from the steps at its start; after a change of counter type it starts over.
 */
public class SettingView implements SensorEventListener {

    private static SettingView instance;

    private final Context context;
    private boolean listening;
    private float base = -1;
    private int steps;

    private SettingView(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SettingView getInstance(Context context) {
        if (instance == null) {
            instance = new SettingView(context);
        }
        return instance;
    }

    public void refresh() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return;
        }
        if (SettingPresenter.isTypeChanged(context)) {
            SettingPresenter.setTypeChanged(context, false);
            base = -1;
        }
        if (SettingPresenter.isPaused(context)) {
            if (listening) {
                sensors.unregisterListener(this);
                listening = false;
            }
        } else if (!listening) {
            listening = sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float total = event.values[0];
        if (SettingPresenter.getStepType(context) == StepTypeEvent.TYPE_SYSTEM) {
            steps = (int) total;
            return;
        }
        if (base < 0) {
            base = total;
        }
        steps = (int) (total - base);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
