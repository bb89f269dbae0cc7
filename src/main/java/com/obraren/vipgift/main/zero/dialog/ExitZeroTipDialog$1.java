/*
 * Handles the primary button of the exit dialog: it reports a pop-up click through SensorsDataAPI
 * with the dialog's title and page title, closes the dialog, then opens the route that
 * AppConfigManager returns for the key passed below.
 */
package com.obraren.vipgift.main.zero.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExitZeroTipDialog$1 implements View.OnClickListener {
    final ExitZeroTipDialog dialog;
    
    ExitZeroTipDialog$1(final ExitZeroTipDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        try {
            // A JSONException from put is caught and only printed, so a failed report never blocks
            // the dismiss and navigation that follow.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", this.dialog.title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, this.dialog.pageTitle);
            jsonObject.put("pop_button_element", "开始0元购");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
        NavigationUtils.navigation(AppConfigManager.getInstance().getKeyZeroRoutUrl("挽留弹窗"), this.dialog.getContext());
        // The SDK's auto-track helper records the view click as the last step, in addition to the
        // custom POP_CLICK event sent above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
