/*
 * Handles a click by first sending the close analytics event through trackClose, then dismissing
 * the dialog, and last reporting the click to the Sensors Data auto-tracker.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchRecommendDialog$2 implements View.OnClickListener {
    final SearchRecommendDialog mDialog;

    SearchRecommendDialog$2(SearchRecommendDialog dialog) {
        this.mDialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.mDialog.trackClose();
        this.mDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
