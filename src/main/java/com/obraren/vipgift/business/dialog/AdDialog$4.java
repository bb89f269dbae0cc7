/*
 * Secondary-button handler: sends secondaryButton's current text to clickCallback if one is set.
 * It does not dismiss the dialog itself, and it logs the click for analytics.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AdDialog$4 implements View.OnClickListener {
    final  AdDialog dialog;

    AdDialog$4(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.dialog.clickCallback != null) {
            this.dialog.clickCallback.callback(this.dialog.secondaryButton.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
