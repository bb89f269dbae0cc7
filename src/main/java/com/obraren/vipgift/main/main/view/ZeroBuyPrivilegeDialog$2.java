/*
 * Handles the "立即使用" button on the same return-intercept popup. It reports a POP_CLICK event with
 * the same titles as the other button. It then only dismisses the dialog, so the user stays on the
 * zero-buy page.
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

class ZeroBuyPrivilegeDialog$2 implements View.OnClickListener {
    final ZeroBuyPrivilegeDialog dialog;

    ZeroBuyPrivilegeDialog$2(final ZeroBuyPrivilegeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", "0元购活动页返回拦截弹窗");
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
            jsonObject.put("pop_button_element", "立即使用");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when building the event fails, because the JSONException is caught above.
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
