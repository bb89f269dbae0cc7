/*
 * A click listener for the title bar's close button. It forwards to callBack.onClose, then reports
 * the click to the analytics helper.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductDetailBarTitleView$1 implements View.OnClickListener {
    final ProductDetailBarTitleView view;

    ProductDetailBarTitleView$1(ProductDetailBarTitleView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // callBack is read without a null check, so setCallBack must have run before any click.
        this.view.callBack.onClose();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
