/*
 * Handles clicks on a home icon grid cell: it reads the HomeItemBean stored on the clicked view
 * and passes it to ActionPathUtils.handleClick, then reports the click to Sensors auto-tracking.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

class HomeIconGridAdapter$1 implements View.OnClickListener {
    final HomeIconGridAdapter adapter;

    HomeIconGridAdapter$1(HomeIconGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The bean must have been stored on the view under the icon_gridview tag key.
        HomeItemBean bean = (HomeItemBean) v.getTag(R.id.icon_gridview);
        ActionPathUtils.handleClick(v.getContext(), bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
