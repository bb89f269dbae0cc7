/*
 * Click handler for the cash-bean title in the standard wallet layout. It logs the cash sign-in
 * entry click through the holder, then opens the sign-in SDK page tagged with the Mine cash-bean
 * bar as source.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

class MineBasicInfoHolder$2 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$2(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.uploadSensorsData("我的页面-现金签到页入口");
        SceneAdLauncher.jumpSignInSdk("我的-现金豆栏");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
