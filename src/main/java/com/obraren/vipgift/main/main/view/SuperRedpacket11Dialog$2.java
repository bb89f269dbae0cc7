/*
 * Action-button handler for a SuperRedpacket11Dialog that forwards the click to the dialog's
 * onActionClick and then reports it through SensorsDataAutoTrackHelper.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SuperRedpacket11Dialog$2 implements View.OnClickListener {
    final SuperRedpacket11Dialog dialog;

    SuperRedpacket11Dialog$2(SuperRedpacket11Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.onActionClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
