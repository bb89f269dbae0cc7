package com.obraren.vipgift.business.utils;

import android.net.Uri;

import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页到达统计：打开网页时上报页面开始到达
 */
public class WebPageStatistics {

    public static void uploadWebPageReach(String url) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            properties.put(StatisticsKeys.PAGE_REACH_TITLE, url == null ? null : Uri.parse(url).getQueryParameter("title"));
            properties.put("$url", url);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, properties);
        } catch (JSONException | UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }
}
