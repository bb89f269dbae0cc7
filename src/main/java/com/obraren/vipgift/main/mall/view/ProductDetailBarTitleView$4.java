/*
 * A click listener for the recommend tab. When the bar's alpha is 0.8 or more, it highlights the
 * recommend tab and notifies callBack.onClickTabRecommend. Otherwise it only reports the click.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductDetailBarTitleView$4 implements View.OnClickListener {
    final ProductDetailBarTitleView view;

    ProductDetailBarTitleView$4(ProductDetailBarTitleView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.view.getAlpha() < 0.8F) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            // The highlight is set before the callback, so the owner sees the recommend tab
            // already selected.
            this.view.setTabSelectRecommend();
            this.view.callBack.onClickTabRecommend();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
