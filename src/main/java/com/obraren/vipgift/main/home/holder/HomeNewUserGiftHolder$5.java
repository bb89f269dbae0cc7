/*
 * Click handler for the fourth gift tile: it reads the HomeItemBean that setData stored on the
 * view under R.id.item_4, hands it to ActionPathUtils.handleClick, then reports the click to
 * Sensors Data.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

class HomeNewUserGiftHolder$5
        implements View.OnClickListener {
    final HomeNewUserGiftHolder holder;

    HomeNewUserGiftHolder$5(HomeNewUserGiftHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tag key must match the one setData uses, or this reads null.
        HomeItemBean itemBean = (HomeItemBean) view.getTag(R.id.item_4);
        ActionPathUtils.handleClick(view.getContext(), itemBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
