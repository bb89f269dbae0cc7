/*
 * Retry listener for the error view: it switches the error view into its loading state, calls the
 * activity's loadData again, and reports the click to Sensors Data.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RealTimeSaveMoneyLeaderboardActivity$5 implements View.OnClickListener {
    final RealTimeSaveMoneyLeaderboardActivity activity;

    RealTimeSaveMoneyLeaderboardActivity$5(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.activity.mErrorView.startLoading();
        // loadData shows the loading layout again and repeats the page 1 request with the same
        // topicId.
        this.activity.loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
