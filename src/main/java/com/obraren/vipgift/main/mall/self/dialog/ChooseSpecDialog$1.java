/*
 * Click listener that dismisses the ChooseSpecDialog it was built with, then reports the click
 * through the SensorsData auto-track helper; it keeps no state beyond that dialog reference.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChooseSpecDialog$1 implements View.OnClickListener {
    final ChooseSpecDialog dialog;

    ChooseSpecDialog$1(ChooseSpecDialog chooseSpecDialog) {
        this.dialog = chooseSpecDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
