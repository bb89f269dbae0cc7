/*
 * Click listener for the female option of ChooseSexDialogActivity. It calls setSex with
 * PERSONAL_FEMALE, which stores and highlights that choice, then reports the click to Sensors
 * auto-tracking.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.PersonalUtils;

class ChooseSexDialogActivity$1 implements View.OnClickListener {
    final ChooseSexDialogActivity activity;

    ChooseSexDialogActivity$1(ChooseSexDialogActivity activity) {
       this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
       this.activity.setSex(PersonalUtils.PERSONAL_FEMALE);
       SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
