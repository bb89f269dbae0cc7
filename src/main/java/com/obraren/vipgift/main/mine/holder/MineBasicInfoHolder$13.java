/*
 * Click handler attached to the avatar only while the user is logged in. It routes through ARouter
 * to the personal profile screen, then reports the click to analytics.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MineBasicInfoHolder$13 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$13(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 个人中心
        ARouter.getInstance().build("/main/setting/PersonalProfileActivity").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
