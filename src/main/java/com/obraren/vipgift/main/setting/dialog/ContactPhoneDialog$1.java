/*
 * Click handler that only closes the SettingDialog it was built with and then reports the click to
 * the Sensors Data auto-tracking helper; it starts nothing else.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContactPhoneDialog$1 implements View.OnClickListener {
    ContactPhoneDialog$1(SettingDialog dialog) {
        this.dialog = dialog;
    }

    final SettingDialog dialog;

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
