/*
 * Reports false to the SaveDialog's callback, closes the dialog, then logs the click with Sensors
 * Data; the sibling handler differs only by passing true.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonalSaveDialog$2 implements View.OnClickListener {
    PersonalSaveDialog$2(SaveDialog dialog) {
        this.dialog = dialog;
    }

    final SaveDialog dialog;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A null callback is skipped, so the dialog still closes.
        if (dialog.callback != null) {
            dialog.callback.callback(false);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
