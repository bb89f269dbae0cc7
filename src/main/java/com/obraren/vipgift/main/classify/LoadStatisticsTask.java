package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页的曝光统计：看过几页，isStartPage 为 0 是页面初次显示
 */
class LoadStatisticsTask implements Runnable {

    private final ClassifyPageFragment fragment;
    private final int isStartPage;

    LoadStatisticsTask(ClassifyPageFragment fragment, int isStartPage) {
        this.fragment = fragment;
        this.isStartPage = isStartPage;
    }

    @Override
    public void run() {
        if (fragment.mClassifyId == -1) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, fragment.mClassifyId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, fragment.mPageTitle);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, fragment.mSourcePageTabId);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, fragment.mSourcePageTabName);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, fragment.mSourcePath);
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", fragment.mMaxExposurePage));
            jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            jsonObject.put(StatisticsKeys.ACT_COUNT, isStartPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }
}
