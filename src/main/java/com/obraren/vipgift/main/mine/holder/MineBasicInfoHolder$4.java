/*
 * Click handler for the cash-bean redeem button. After logging the redeem-entry click, it
 * navigates to the exchange action from the holder's menu properties when that action is
 * non-empty. Otherwise it launches the ad SDK's withdraw screen with the item view's context.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

class MineBasicInfoHolder$4 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$4(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.uploadSensorsData("现金豆兑换入口点击");
        // A null properties object, meaning no data has been set yet, and an empty action string
        // both take the same fallback.
        if (holder.mMineMenuExtProperties == null || TextUtils.isEmpty(holder.mMineMenuExtProperties.getExchangeAction())) {
            com.obraren.sceneadsdk.util.WithdrawUtils.launchWithdraw(holder.itemView.getContext());
        } else {
            NavigationUtils.navigation(holder.mMineMenuExtProperties.getExchangeAction(), holder.itemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
