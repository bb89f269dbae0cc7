/*
 * Click handler for the sure_report button: it has the dialog send the report, which also closes
 * it, then records the click with the Sensors Data analytics helper.
 */
package com.obraren.vipgift.business.crashreport;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CrashReportDialog$1 implements View.OnClickListener {
    final  CrashReportDialog dialog;

    CrashReportDialog$1(CrashReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.sendReport();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
