/*
 * Click listener for the avatar row. It opens the activity's picture-mode picker view through
 * choosePhoto and then reports the click to Sensors Data tracking.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonalProfileActivity$7 implements View.OnClickListener {
    final  PersonalProfileActivity activity;

    PersonalProfileActivity$7(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.choosePhoto();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
