/*
 * Handles a tap on the category page's search bar. It reads the current hint text, sends an
 * enter_search analytics event with that keyword and the entrance label, and opens the search
 * screen through ARouter with the same hint. It then flags the fragment to refresh its hint and
 * passes that hint to the presenter.
 */
package com.obraren.vipgift.main.category;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryFragment$3 implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryFragment$3(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The empty default keeps the analytics keyword and the route extra non-null when the hint
        // view has no text.
        String searchHint = "";
        if (this.fragment.mSearchHintView.getText() != null) {
            searchHint = this.fragment.mSearchHintView.getText().toString();
        }
        JSONObject sensorsData = new JSONObject();
        try {
            sensorsData.put("enter_search_keyword", searchHint);
            sensorsData.put(StatisticsKeys.SEARCH_ENTRANCE, "分类页搜索");
            // App搜索入口浏览
            SensorsDataAPI.sharedInstance().track("enter_search", sensorsData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ARouter.getInstance().build("/search/SearchActivity")
                .withString("pathId", "T2010")
                .withString("searchEntrance", "分类页搜索")
                .withString("hint", searchHint)
                .navigation();
        // CategoryFragment.onResume checks this flag when the user comes back and pulls the
        // presenter's current hint into the view, then clears it.
        this.fragment.mWaitRefreshHint = true;
        this.fragment.mPresenter.changeSearchHint(searchHint);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
