/*
 * Close button of the task popup activity: it finishes the activity, whose finish override applies
 * the fade transition, and then records the click.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NewUserPointTaskDialogActivity$1 implements View.OnClickListener {
    final NewUserPointTaskDialogActivity activity;

    NewUserPointTaskDialogActivity$1(final NewUserPointTaskDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
