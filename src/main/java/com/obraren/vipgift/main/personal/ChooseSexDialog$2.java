/*
 * Click handler for the male option of ChooseSexDialog. It calls the dialog's setSex with
 * PERSONAL_MALE and true, then reports the click to Sensors auto-tracking.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.PersonalUtils;

class ChooseSexDialog$2 implements View.OnClickListener {
    final ChooseSexDialog dialog;

    ChooseSexDialog$2(ChooseSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.setSex(PersonalUtils.PERSONAL_MALE, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
