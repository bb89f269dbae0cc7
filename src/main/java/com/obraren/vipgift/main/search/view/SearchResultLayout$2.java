/*
 * Moves the layout's result pager to its first page, as the All tab button does, then reports the
 * click to the Sensors Data auto-tracker.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchResultLayout$2 implements View.OnClickListener {
    final SearchResultLayout mLayout;

    SearchResultLayout$2(SearchResultLayout layout) {
        this.mLayout = layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.mLayout.mViewPager.setCurrentItem(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
