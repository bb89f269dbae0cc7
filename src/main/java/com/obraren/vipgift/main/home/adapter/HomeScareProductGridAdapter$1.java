/*
 * Click listener for product grid cells: it reads the ProductInfo stored under the icon_gridview
 * tag key, routes the click through ActionPathUtils with the owning adapter's module bean, then
 * reports the click to Sensors Data.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;

import unnamed.ActionPathUtils;

class HomeScareProductGridAdapter$1 implements View.OnClickListener {
    final HomeScareProductGridAdapter adapter;

    HomeScareProductGridAdapter$1(HomeScareProductGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The cast expects whatever is stored under this key to be a ProductInfo; a missing tag
        // yields null.
        ProductInfo product = (ProductInfo) view.getTag(R.id.icon_gridview);
        ActionPathUtils.handleClick(view.getContext(), product, this.adapter.mModuleBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
