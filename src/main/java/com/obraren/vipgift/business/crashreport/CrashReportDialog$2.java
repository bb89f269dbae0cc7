package com.obraren.vipgift.business.crashreport;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handler for the cancel_report button. It closes the activity without sending the report.
 */
class CrashReportDialog$2 implements View.OnClickListener {
    final  CrashReportDialog dialog;

    CrashReportDialog$2(CrashReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.closeDialog();
        // The click is reported to Sensors analytics after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
