package com.obraren.vipgift.business.statistics;

import android.os.Process;
import android.os.SystemClock;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动耗时统计：每个节点上报距进程启动的毫秒数
 */
public class StatisticsManager {

    static final String EVENT_TIME_STATISTICS = "app_time_statistics";
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void uploadTimeStatistics(String point) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("time_point", point);
            properties.put(StatisticsKeys.EVENT_DURATION, SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
            SensorsDataAPI.sharedInstance().track(EVENT_TIME_STATISTICS, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某个时间点及到达它所用的时长（毫秒）
     */
    public void uploadTimeStatistics(String point, long duration) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("time_point", point);
            properties.put(StatisticsKeys.EVENT_DURATION, duration);
            SensorsDataAPI.sharedInstance().track(EVENT_TIME_STATISTICS, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
