/*
 * Click handler bound to a MainZeroAgainDialog that closes the dialog and then reports the click
 * as a POP_CLICK event. The dialog's popTitle is read when the tap happens, so whatever value it
 * holds at that moment is what gets sent.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;

import org.json.JSONException;
import org.json.JSONObject;

class MainZeroAgainDialog$1 implements View.OnClickListener {
    final MainZeroAgainDialog dialog;

    MainZeroAgainDialog$1(MainZeroAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissing comes first, so a failure while building the event payload never leaves the
        // dialog open.
        this.dialog.dismiss();
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", this.dialog.popTitle);
            properties.put("pop_button_element", "关闭");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, properties);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
