/*
 * Handles the close button of the home tip dialog: it reports the close with the dialog's title
 * and page title and dismisses the dialog, leaving the host screen open, whereas the exit dialog's
 * close handler also finishes the Activity.
 */
package com.obraren.vipgift.main.zero.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;

import org.json.JSONException;
import org.json.JSONObject;

class ZeroTipHomeDialog$2 implements View.OnClickListener {
    final ZeroTipHomeDialog dialog;
    
    ZeroTipHomeDialog$2(final ZeroTipHomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Building the payload can throw JSONException; it is printed and swallowed so the dialog
        // still closes.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", this.dialog.title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, this.dialog.pageTitle);
            jsonObject.put("pop_button_element", "点击关闭按钮");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
