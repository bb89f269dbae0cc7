/*
 * Background-tap listener for ChooseSexDialogActivity. It finishes the screen only when
 * mIsForceChoose is false and always reports the click to Sensors auto-tracking.
 */
package com.obraren.vipgift.main.personal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChooseSexDialogActivity$3 implements View.OnClickListener {
    final ChooseSexDialogActivity activity;

    ChooseSexDialogActivity$3(ChooseSexDialogActivity activity) {
       this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
       if (!this.activity.mIsForceChoose) {
          // finish is overridden in the activity, so leaving this way also posts the refresh event
          // when isSelectAfterRefreshClassify is set and uses the fade animation.
          this.activity.finish();
       }

       SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
