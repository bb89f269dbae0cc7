/*
 * Primary-button handler: passes the button's current text to clickCallback if one is set, so the
 * callback can tell buttons apart by label. It leaves the dialog open and logs the click.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AdDialog$3 implements View.OnClickListener {
    final  AdDialog dialog;

    AdDialog$3(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.dialog.clickCallback != null) {
            this.dialog.clickCallback.callback(this.dialog.primaryButton.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
