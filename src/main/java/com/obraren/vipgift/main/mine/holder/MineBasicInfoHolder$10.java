/*
 * Click handler for the open-notification button in the tip. It sends the user to the system
 * notification settings and raises a static flag on MineFragment. It then tracks a push-switch
 * click event whose entry source is the Mine page.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.main.mine.MineFragment;

import org.json.JSONException;
import org.json.JSONObject;

class MineBasicInfoHolder$10 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$10(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NotificationUtils.openNotification(v.getContext());
        // The flag is static, so every MineFragment instance and every holder sees the same value.
        MineFragment.isOpenNotificationing = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("push_in_entrance_source", "我的页面");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("click_push_switch", jsonObject);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
