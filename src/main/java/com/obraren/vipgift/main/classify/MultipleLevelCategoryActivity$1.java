/*
 * Back-button listener for the category activity's title bar; it finishes the activity to close
 * the screen, then reports the click to the analytics helper.
 */
package com.obraren.vipgift.main.classify;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MultipleLevelCategoryActivity$1 implements View.OnClickListener {
    final MultipleLevelCategoryActivity activity;

    MultipleLevelCategoryActivity$1(MultipleLevelCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
