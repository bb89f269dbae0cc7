/*
 * Handles the "稍后看看" button on the return-intercept popup of the zero-buy page. It reports a
 * POP_CLICK event with the popup title, page title and button text, then dismisses the dialog. It
 * also finishes the activity that hosts the clicked view, so the user leaves the page.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ZeroBuyPrivilegeDialog$1 implements View.OnClickListener {
    final ZeroBuyPrivilegeDialog dialog;

    ZeroBuyPrivilegeDialog$1(final ZeroBuyPrivilegeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // A JSONException only prints its trace, so dismissing the dialog and closing the page
        // still happen when the event fails.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", "0元购活动页返回拦截弹窗");
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
            jsonObject.put("pop_button_element", "稍后看看");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
        // If no activity can be found from the view, only the dialog is dismissed and the page
        // stays open.
        final Activity activity = ViewUtils.getActivity(view);
        if (activity != null) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
