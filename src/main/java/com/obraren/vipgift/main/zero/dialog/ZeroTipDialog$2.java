/*
 * Handles the close button of the tip dialog: it reports a close click under the dialog's title
 * with a literal page title and then dismisses the dialog, with no navigation.
 */
package com.obraren.vipgift.main.zero.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.DelayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class ZeroTipDialog$2 extends DelayClickListener {
    final ZeroTipDialog dialog;
    
    ZeroTipDialog$2(final ZeroTipDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onDelayClick(final View view) {
        // A JSONException while filling the payload is printed and dropped, so the dismissal below
        // still runs.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", this.dialog.title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            jsonObject.put("pop_button_element", "点关闭按钮");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
