/*
 * Opens the phone dialer prefilled with a fixed number, then closes the SettingDialog it holds and
 * reports the click to Sensors Data.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContactPhoneDialog$2 implements View.OnClickListener {
    ContactPhoneDialog$2(SettingDialog dialog) {
        this.dialog = dialog;
    }

    final SettingDialog dialog;

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the dialog's context is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.getContext().startActivity(intent);

        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
