/*
 * Click handler that dismisses the RebatesTipDialog passed to its constructor, then reports the
 * clicked view to SensorsDataAutoTrackHelper; dismissal runs before tracking.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductDetailCashBackHintDialog$1 implements View.OnClickListener {
    final RebatesTipDialog dialog;

    ProductDetailCashBackHintDialog$1(RebatesTipDialog rebatesTipDialog) {
        this.dialog = rebatesTipDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
