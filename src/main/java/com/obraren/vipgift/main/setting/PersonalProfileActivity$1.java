/*
 * Click listener for the profile screen's back arrow. It closes the activity only when
 * checkChangeNoSave reports no unsaved changes; otherwise the save prompt that check already
 * opened stays up. The click is then reported to Sensors Data tracking either way.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonalProfileActivity$1 implements View.OnClickListener {
    final  PersonalProfileActivity activity;

    PersonalProfileActivity$1(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!activity.checkChangeNoSave()) {
            this.activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
