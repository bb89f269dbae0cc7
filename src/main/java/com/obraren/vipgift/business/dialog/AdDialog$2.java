/*
 * Close-button handler: dismisses the dialog first, then passes the fixed label "关闭" to
 * clickCallback if one is set, and logs the click for analytics.
 */
package com.obraren.vipgift.business.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AdDialog$2 implements View.OnClickListener {
    final  AdDialog dialog;

    AdDialog$2(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.clickCallback != null) {
            this.dialog.clickCallback.callback("关闭");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
