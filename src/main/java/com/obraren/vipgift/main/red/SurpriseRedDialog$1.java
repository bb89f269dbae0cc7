/*
 * Closes a RedpackDialog from a click. It calls the dialog's onCloseClicked hook, dismisses it,
 * and then reports the click to Sensors Analytics.
 */
package com.obraren.vipgift.main.red;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SurpriseRedDialog$1 implements View.OnClickListener {
    final RedpackDialog dialog;

    SurpriseRedDialog$1(RedpackDialog redpackDialog) {
        this.dialog = redpackDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The hook runs before dismiss, so it still sees the dialog as showing.
        this.dialog.onCloseClicked();
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
