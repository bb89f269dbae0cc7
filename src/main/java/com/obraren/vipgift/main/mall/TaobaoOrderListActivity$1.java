/*
 * Click listener for the title bar's back image: it finishes the order list activity and then
 * reports the click to Sensors analytics.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TaobaoOrderListActivity$1 implements View.OnClickListener {
    final TaobaoOrderListActivity activity;

    TaobaoOrderListActivity$1(TaobaoOrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking call runs after finish, so the click is still recorded once the activity
        // has been asked to close.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
