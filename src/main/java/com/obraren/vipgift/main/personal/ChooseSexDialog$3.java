/*
 * Click handler that dismisses ChooseSexDialog only when its mIsForceChoose flag is false, and
 * reports the click to Sensors auto-tracking either way.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChooseSexDialog$3 implements View.OnClickListener {
    final ChooseSexDialog dialog;

    ChooseSexDialog$3(ChooseSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!this.dialog.mIsForceChoose) {
            this.dialog.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
