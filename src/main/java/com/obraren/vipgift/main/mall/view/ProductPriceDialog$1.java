/*
 * Click listener that dismisses its ProductPriceDialog and then reports the click to the Sensors
 * Data auto-tracking helper; the annotation marks the method for that SDK.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductPriceDialog$1 implements View.OnClickListener {
  final ProductPriceDialog dialog;

  ProductPriceDialog$1(ProductPriceDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
