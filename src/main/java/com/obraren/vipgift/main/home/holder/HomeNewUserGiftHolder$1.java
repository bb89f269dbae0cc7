/*
 * Click handler for the go button of the new-user gift card: it passes the holder's current module
 * to ActionPathUtils.handleMoreClick, then reports the click to the Sensors Data auto-track
 * helper.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActionPathUtils;

class HomeNewUserGiftHolder$1
        implements View.OnClickListener {
    final HomeNewUserGiftHolder holder;

    HomeNewUserGiftHolder$1(HomeNewUserGiftHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ActionPathUtils.handleMoreClick(view.getContext(), this.holder.mModuleBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
