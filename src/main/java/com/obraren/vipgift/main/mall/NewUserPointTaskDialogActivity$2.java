/*
 * Get-task button: it asks the activity's GuideTaskApi to fetch the new-user browse task, passing
 * success and failure callbacks plus the debug flag. If the request throws right away, the
 * activity's failure path runs through changeBtnState(0).
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DebugFlags;

class NewUserPointTaskDialogActivity$2 implements View.OnClickListener {
    final NewUserPointTaskDialogActivity activity;

    NewUserPointTaskDialogActivity$2(final NewUserPointTaskDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        try {
            // Uses the activity's package-visible mTaskNetModel, which exists from onCreate until
            // onDestroy sets it to null.
            this.activity.mTaskNetModel.getNewUserBrowseTask(new BrowseTaskSuccessCallback(this), new BrowseTaskFailureCallback(this), DebugFlags.isDebug());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.activity.changeBtnState(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
