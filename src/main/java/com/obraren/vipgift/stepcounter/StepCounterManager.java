package com.obraren.vipgift.stepcounter;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.stepcounter.StepCounterNotificationManagement;

import java.util.Calendar;

/**
 * Today's steps, counted from the phone's step counter sensor (steps since the phone started):
 * each reading adds what the total grew by since the one before, a new day starts again at 0, and
 * a total below the last one (the phone restarted) counts from 0. The readings are kept across
 * restarts of the app, and each one refreshes the step notification when it is up.
 */
public class StepCounterManager implements SensorEventListener {

    /** Average step length in km and energy per step in kcal. */
    private static final double KM_PER_STEP = 0.0007;
    private static final double KCAL_PER_STEP = 0.04;
    private static final String PREFS = "step_counter";
    private static final String KEY_CACHE = "cache";

    private static StepCounterManager sInstance;

    private final SharedPreferences preferences;
    private StepCounterCache cache;

    private StepCounterManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = preferences.getString(KEY_CACHE, null);
        cache = saved == null ? null : JSON.parseObject(saved, StepCounterCache.class);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static synchronized StepCounterManager getInstance() {
        if (sInstance == null) {
            sInstance = new StepCounterManager(AppContextHolder.getApplicationContext());
        }
        return sInstance;
    }

    public StepCounterCache getStepCounterCache() {
        return cache;
    }

    public int getCurrentStep() {
        return cache == null || !sameDay(cache.stepToday, System.currentTimeMillis()) ? 0 : cache.currentStep;
    }

    public double getCurrentStepConvertKilometers() {
        return getCurrentStep() * KM_PER_STEP;
    }

    public double getCurrentStepConvertCalories() {
        return getCurrentStep() * KCAL_PER_STEP;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onStepTotal(event.values[0], System.currentTimeMillis());
    }

    void onStepTotal(float total, long now) {
        StepCounterCache next = new StepCounterCache();
        if (cache != null) {
            float grown = total >= cache.stepOffset ? total - cache.stepOffset : total;
            next.currentStep = (sameDay(cache.stepToday, now) ? cache.currentStep : 0) + Math.round(grown);
            next.lastStepOffset = cache.stepOffset;
            next.lastStepToday = cache.stepToday;
        } else {
            next.lastStepOffset = total;
            next.lastStepToday = now;
        }
        next.stepOffset = total;
        next.stepToday = now;
        cache = next;
        preferences.edit().putString(KEY_CACHE, JSON.toJSONString(next)).apply();
        if (StepCounterNotificationManagement.getInstance() != null) {
            StepCounterNotificationManagement.getInstance().notificationNotify();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static boolean sameDay(long a, long b) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
