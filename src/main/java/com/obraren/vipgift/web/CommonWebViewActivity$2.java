/*
 * Refresh-button listener for the error view. It restarts the whole load sequence through loadUrl,
 * which clears the error flags and re-arms the load timeout, then records the click.
 */
package com.obraren.vipgift.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$2 implements View.OnClickListener {
    final CommonWebViewActivity activity;

    CommonWebViewActivity$2(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.activity.loadUrl();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
