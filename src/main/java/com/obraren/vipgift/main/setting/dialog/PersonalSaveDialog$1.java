/*
 * Confirm handler for the SaveDialog it holds: reports true to the dialog's callback, closes the
 * dialog, then logs the click with Sensors Data.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonalSaveDialog$1 implements View.OnClickListener {
    PersonalSaveDialog$1(SaveDialog dialog) {
        this.dialog = dialog;
    }

    final SaveDialog dialog;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The callback is optional; when it is null the dialog still closes.
        if (dialog.callback != null) {
            dialog.callback.callback(true);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
