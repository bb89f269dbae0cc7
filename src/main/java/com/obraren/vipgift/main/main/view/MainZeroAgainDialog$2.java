/*
 * Click handler for a MainZeroAgainDialog's claim button: it calls the dialog's receiveNow, then
 * sends a POP_CLICK event carrying the dialog's popTitle and the button label.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;

import org.json.JSONException;
import org.json.JSONObject;

class MainZeroAgainDialog$2 implements View.OnClickListener {
    final MainZeroAgainDialog dialog;

    MainZeroAgainDialog$2(MainZeroAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.dialog.receiveNow();
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", this.dialog.popTitle);
            properties.put("pop_button_element", "立即领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, properties);
        } catch(JSONException e) {
            // A JSONException is only printed; the POP_CLICK event is then skipped, but the
            // auto-track call below still runs.
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
