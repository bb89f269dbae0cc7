/*
 * Click listener for the title bar's back image: it finishes the owning activity and then reports
 * the click to Sensors Data auto-tracking.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RealTimeSaveMoneyLeaderboardActivity$3 implements View.OnClickListener {
    final RealTimeSaveMoneyLeaderboardActivity activity;

    RealTimeSaveMoneyLeaderboardActivity$3(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        // finish() only asks Android to close the activity, so the activity and its views still
        // exist for the tracking call that follows.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
