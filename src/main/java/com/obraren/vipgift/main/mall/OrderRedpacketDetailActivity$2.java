/*
 * Click listener for the detail screen's background that closes the activity, then reports the
 * click to Sensors Data auto-tracking.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OrderRedpacketDetailActivity$2 implements View.OnClickListener {
  final OrderRedpacketDetailActivity activity;

  OrderRedpacketDetailActivity$2(OrderRedpacketDetailActivity paramOrderRedpacketDetailActivity) {
    this.activity = paramOrderRedpacketDetailActivity;
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    // finish() returns at once, so the tracking call after it still runs.
    this.activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
}
