/*
 * Click handler for the cash total. Like the title's handler, it logs the red-packet entry click
 * and navigates to the money detail list URL, so both cash views lead to the same page.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

import unnamed.AgreementUrlProvider;

class MineBasicInfoHolder$6 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$6(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.uploadSensorsData("我的页面-现金红包页入口");
        NavigationUtils.navigation(AgreementUrlProvider.getMoneyDetailList(), holder.itemView.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
