/*
 * Cancel handler for a PhotoDialog: calls clickListener.onCancelClick with no argument when a
 * listener is set. It does not dismiss the dialog itself, and it logs the click for analytics.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class InfoUpdateDialog$3 implements View.OnClickListener {
    final PhotoDialog dialog;

    InfoUpdateDialog$3(PhotoDialog photoDialog) {
        this.dialog = photoDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.dialog.clickListener != null) {
            this.dialog.clickListener.onCancelClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
