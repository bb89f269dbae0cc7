/*
 * A click listener that dismisses the dialog it was built with, then reports the click to the
 * analytics auto-track helper.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class Product99PriceDialog$1 implements View.OnClickListener {
    /**
     * The dialog is held for as long as the listener exists.
     */
    final Product99PriceDialog dialog;

    Product99PriceDialog$1(Product99PriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
