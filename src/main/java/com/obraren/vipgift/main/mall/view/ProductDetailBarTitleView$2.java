/*
 * A click listener for the product tab. It notifies callBack.onClickTabProduct only while the
 * bar's alpha is 0.8 or more, and it reports every click to the analytics helper.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductDetailBarTitleView$2 implements View.OnClickListener {
    final ProductDetailBarTitleView view;

    ProductDetailBarTitleView$2(ProductDetailBarTitleView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // tabs ignore clicks while the title bar is mostly transparent
        if (this.view.getAlpha() < 0.8F) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            // This listener does not call setTabSelectProduct. The highlight changes only if the
            // callback's owner calls it.
            this.view.callBack.onClickTabProduct();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
