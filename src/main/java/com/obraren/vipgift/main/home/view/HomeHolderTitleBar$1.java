/*
 * Handles the title bar's "more" button. It reads the HomeModuleBean stored as the clicked view's
 * tag, passes it to ActionPathUtils.handleMoreClick, then reports the click to the Sensors
 * auto-track helper.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;

class HomeHolderTitleBar$1 implements View.OnClickListener {
    HomeHolderTitleBar$1(HomeHolderTitleBar bar) {
        titleBar = bar;
    }

    final HomeHolderTitleBar titleBar;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag must be a HomeModuleBean, as setData stores, or the cast throws
        // ClassCastException.
        ActionPathUtils.handleMoreClick(v.getContext(), (HomeModuleBean) v.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
