/*
 * Top-button handler for a PhotoDialog: passes topButton's current text to
 * clickListener.onTopClick when a listener is set, leaves the dialog open, then logs the click for
 * analytics.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class InfoUpdateDialog$1 implements View.OnClickListener {
    final PhotoDialog dialog;

    InfoUpdateDialog$1(PhotoDialog photoDialog) {
        this.dialog = photoDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.dialog.clickListener != null) {
            this.dialog.clickListener.onTopClick(this.dialog.topButton.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
