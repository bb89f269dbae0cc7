package com.obraren.vipgift.main.legendary;

import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报页面的曝光：看到第几屏，第几次显示（0 为首次）
 */
class ShowStatisticsTask implements Runnable {

    private final LegendaryCouponFragment fragment;
    private final int actCount;

    ShowStatisticsTask(LegendaryCouponFragment fragment, int actCount) {
        this.fragment = fragment;
        this.actCount = actCount;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, fragment.mTabId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, fragment.mTitleName);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, fragment.pathId);
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", fragment.mMaxExposurePage));
            jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }
}
