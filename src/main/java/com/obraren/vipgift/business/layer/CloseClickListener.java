/*
 * Closes the cover-layer dialog when its close button is clicked, then reports the click to
 * Sensors auto-tracking.
 */
package com.obraren.vipgift.business.layer;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    final CommonCoverLayerDialog dialog;

    CloseClickListener(CommonCoverLayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
