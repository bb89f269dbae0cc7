/*
 * Click listener that holds its dialog but only reports the clicked view to the Sensors Data
 * auto-tracker; it neither dismisses the dialog nor sends a close event.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchRecommendDialog$3 implements View.OnClickListener {
    final SearchRecommendDialog mDialog;

    SearchRecommendDialog$3(SearchRecommendDialog dialog) {
        this.mDialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
