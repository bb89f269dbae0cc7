/*
 * Click listener for the show-all-classify layout: it opens the activity's article tag layer with
 * position 0 and then reports the click to Sensors Data auto-tracking.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RealTimeSaveMoneyLeaderboardActivity$2 implements View.OnClickListener {
    final RealTimeSaveMoneyLeaderboardActivity activity;

    RealTimeSaveMoneyLeaderboardActivity$2(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The layer is reached through the activity's bound field, so this click must only happen
        // while the views are bound.
        this.activity.mArticleTagLayer.show(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
