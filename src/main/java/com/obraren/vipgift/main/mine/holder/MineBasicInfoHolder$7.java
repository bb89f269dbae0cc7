/*
 * Click handler for the cash redeem button in the standard wallet layout. It logs the withdraw
 * click, then navigates to the withdraw action from the holder's menu properties. If the
 * properties are null or the action is empty, it opens the withdraw-center URL.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

import unnamed.AgreementUrlProvider;

class MineBasicInfoHolder$7 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$7(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.uploadSensorsData("我的页面-点击提现按钮");
        // The properties field is filled by setData, so a tap before setData has supplied
        // properties goes to the default withdraw-center URL.
        if (holder.mMineMenuExtProperties == null || TextUtils.isEmpty(holder.mMineMenuExtProperties.getWithDrawAction())) {
            NavigationUtils.navigation(AgreementUrlProvider.getWithdrawCenterUrl(), holder.itemView.getContext());
        } else {
            NavigationUtils.navigation(holder.mMineMenuExtProperties.getWithDrawAction(), holder.itemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
