/*
 * Click handler that uploads a click statistic with a fixed label on the given
 * ProductOrderInputDialog and reports the view to SensorsDataAutoTrackHelper. It leaves the dialog
 * open.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductOrderIdCommitDialog$3 implements View.OnClickListener {
    final ProductOrderInputDialog dialog;

    ProductOrderIdCommitDialog$3(ProductOrderInputDialog productOrderInputDialog) {
        this.dialog = productOrderInputDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.uploadClickStatistics("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
