package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Claim-button listener for MainWelfareDialog: it calls the dialog's claimReward, then sends a
 * POP_CLICK event with popTitle and the claim-button label, and finally calls the auto-track
 * helper.
 */
class MainWelfareDialog$3 implements View.OnClickListener {
    final MainWelfareDialog dialog;

    MainWelfareDialog$3(MainWelfareDialog mainWelfareDialog) {
        this.dialog = mainWelfareDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The reward call runs before tracking, so a failure while building the event does not
        // block it.
        this.dialog.claimReward();
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", this.dialog.popTitle);
            properties.put("pop_button_element", "立即领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
