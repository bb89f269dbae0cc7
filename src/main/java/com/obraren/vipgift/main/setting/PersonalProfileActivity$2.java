/*
 * Click listener for the title bar's save text. It calls the activity's save, which uploads a
 * newly chosen avatar or saves the profile directly, and then reports the click to Sensors Data
 * tracking.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonalProfileActivity$2 implements View.OnClickListener {
    final PersonalProfileActivity activity;

    PersonalProfileActivity$2(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.activity.save();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
