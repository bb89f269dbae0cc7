/*
 * Click listener for a BindPhoneResultDialog that dismisses the dialog and, unless the dialog's
 * keepActivity flag is set, finishes the activity hosting the clicked view, then reports the click
 * to the Sensors Data analytics SDK.
 */
package com.obraren.vipgift.account.login.dialog;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.view.ViewUtils;

class BindPhoneResultDialog$1 implements View.OnClickListener {
    final BindPhoneResultDialog dialog;

    BindPhoneResultDialog$1(BindPhoneResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.dismiss();
        // Close the host activity too unless the dialog asks to keep it
        if (!this.dialog.keepActivity) {
            // If no activity can be resolved from the view, nothing is finished and only the
            // dialog closes.
            Activity activity = ViewUtils.getActivity(v);
            if (activity != null) {
                activity.finish();
            }
        }
        // Tracking runs on every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
