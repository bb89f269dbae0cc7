/*
 * Click listener for the full-size close-tip overlay that updateTipStatus type 3 adds to the
 * content view. A tap anywhere on the overlay hides it (GONE) but leaves it attached.
 */
package com.obraren.vipgift.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$7 implements View.OnClickListener {
    final CommonWebViewActivity activity;

    CommonWebViewActivity$7(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The field can be null once onDestroy has cleared it, so hiding is skipped in that case
        // while the click is still tracked.
        if (this.activity.mEnergyCountdownCloseTip != null) {
            this.activity.mEnergyCountdownCloseTip.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
