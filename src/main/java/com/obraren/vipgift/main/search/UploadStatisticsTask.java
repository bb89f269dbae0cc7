package com.obraren.vipgift.main.search;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页曝光，一页一次
 */
class UploadStatisticsTask implements Runnable {
    final SearchActivity activity;

    UploadStatisticsTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", "搜索页");
            properties.put("search_entrance", activity.searchEntrance);
            SensorsDataAPI.sharedInstance().track("search_page_show", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
