/*
 * Cancel-button listener: it navigates to the route "/mall/OrderSuccessActivity", finishes the red
 * packet page and records the click. It goes to the same place as the use button but sends no
 * coupon request.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UseRedPacketActivity$1 implements View.OnClickListener {
    final UseRedPacketActivity activity;

    UseRedPacketActivity$1(UseRedPacketActivity redPacketActivity) {
        activity = redPacketActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ARouter.getInstance().build("/mall/OrderSuccessActivity").navigation();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
