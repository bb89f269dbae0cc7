/*
 * Moves the layout's result pager to its second page, as the coupon tab button does, then reports
 * the click to the Sensors Data auto-tracker.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchResultLayout$3 implements View.OnClickListener {
    final SearchResultLayout mLayout;

    SearchResultLayout$3(SearchResultLayout layout) {
        this.mLayout = layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.mLayout.mViewPager.setCurrentItem(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
