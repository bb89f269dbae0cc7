package com.obraren.vipgift.business.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动入口的曝光
 */
public class StatisticsUtils {

    public static void uploadActivityEntranceShowEvent(String action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.EXPOSURE_PAGE, action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, properties);
    }
}
