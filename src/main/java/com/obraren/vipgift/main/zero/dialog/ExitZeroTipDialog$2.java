/*
 * Handles the close button of the exit dialog: it reports the close through SensorsDataAPI with
 * the dialog's title and page title, dismisses the dialog, then finishes the Activity that hosts
 * the clicked view, so closing leaves the screen as well.
 */
package com.obraren.vipgift.main.zero.dialog;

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

class ExitZeroTipDialog$2 implements View.OnClickListener {
    final ExitZeroTipDialog dialog;
    
    ExitZeroTipDialog$2(final ExitZeroTipDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Failures while building the event payload are printed and swallowed, so closing still
        // happens.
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
        // ViewUtils may find no Activity for the view; in that case only the dialog closes and the
        // screen stays open.
        final Activity activity = ViewUtils.getActivity(view);
        if (activity != null) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
