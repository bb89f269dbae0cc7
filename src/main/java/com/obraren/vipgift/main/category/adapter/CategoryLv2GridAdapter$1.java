/*
 * Handles a click on a cell of the second-level category grid. It reads the ClassifyBean stored on
 * the clicked view and opens the multi-level category screen for it. It then sends a
 * category-click analytics event naming the enclosing adapter's category and the clicked one.
 */
package com.obraren.vipgift.main.category.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryLv2GridAdapter$1 implements View.OnClickListener {
    final com.obraren.vipgift.main.category.adapter.CategoryLv2GridAdapter adapter;

    CategoryLv2GridAdapter$1(com.obraren.vipgift.main.category.adapter.CategoryLv2GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View validView) {
        // The bean is read from the tag keyed by R.id.icon_gridview; a view without that tag fails
        // at bean.getId() below.
        ClassifyBean bean = (ClassifyBean) validView.getTag(R.id.icon_gridview);
        // pathId is the fixed prefix followed by the id, so id 42 gives "T2010_C42".
        ARouter.getInstance().build("/main/classify/MultipleLevelCategoryActivity")
                .withInt("categoryId", bean.getId()).withString("title", bean.getCategoryName())
                .withString("pathId", "T2010_C" + bean.getId())
                .navigation();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.FIRST_TYPE, this.adapter.category.getCategoryName());
            jsonObject.put(StatisticsKeys.SECOND_TYPE, bean.getCategoryName());
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.CATEGORY_PAGE_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(validView);
    }
}
