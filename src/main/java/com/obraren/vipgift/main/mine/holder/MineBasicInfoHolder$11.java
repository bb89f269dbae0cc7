/*
 * Click handler for the top header area. When the account provider reports no login, it starts the
 * holder's login flow with the Mine page as entry source. A logged-in user's tap is only tracked.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;

class MineBasicInfoHolder$11 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$11(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 如果未登录则跳转登录界面
        if (!(AccountManager.getInstance().getAccountProvider().isLogined(holder.itemView.getContext()))) {
            // startLogin shows the loading dialog before auto-login authorization begins.
            holder.startLogin("我的");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
