/*
 * Click handler for one grid slot: it reads the HomeItemBean stored on the clicked view under the
 * R.id.layout_1 tag key, passes it to ActionPathUtils.handleClick, then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

class HomeGridFourOldHolder$1 implements View.OnClickListener {
    final HomeGridFourOldHolder this$0;

    HomeGridFourOldHolder$1(HomeGridFourOldHolder holder) {
        this.this$0 = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The key must match the one HomeGridFourOldHolder.setClickListener writes.
        HomeItemBean homeItemBean = (HomeItemBean) v.getTag(R.id.layout_1);
        ActionPathUtils.handleClick(v.getContext(), homeItemBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
