/*
 * Close-button handler for a SuperRedpacket11Dialog: it closes the dialog through close(), then
 * sends a POP_CLICK event with the dialog's popTitle, its belongPageTitle and a fixed button
 * label. Both titles are read when the tap happens. A JSONException only logs and skips the event,
 * and the auto-track call still runs.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import org.json.JSONException;
import org.json.JSONObject;

class SuperRedpacket11Dialog$1 implements View.OnClickListener {
    final SuperRedpacket11Dialog dialog;

    SuperRedpacket11Dialog$1(SuperRedpacket11Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.close();
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", this.dialog.popTitle);
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, this.dialog.belongPageTitle);
            properties.put("pop_button_element", "点击\'关闭\'");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, properties);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
