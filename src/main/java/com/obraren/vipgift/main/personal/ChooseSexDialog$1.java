/*
 * Click handler for the female option of ChooseSexDialog. It calls the dialog's setSex with
 * PERSONAL_FEMALE and true, then reports the click to Sensors auto-tracking.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.PersonalUtils;

class ChooseSexDialog$1 implements View.OnClickListener {
    final ChooseSexDialog dialog;

    ChooseSexDialog$1(ChooseSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.setSex(PersonalUtils.PERSONAL_FEMALE, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
