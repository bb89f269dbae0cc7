/*
 * Handles the main button of the home tip dialog: it reports a click with the dialog's title and
 * page title, dismisses the dialog, then navigates to the route AppConfigManager returns for the
 * key given below.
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

class ZeroTipHomeDialog$1 implements View.OnClickListener {
    final ZeroTipHomeDialog dialog;
    
    ZeroTipHomeDialog$1(final ZeroTipHomeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Payload errors are printed and ignored so that dismissal and navigation always follow.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", this.dialog.title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, this.dialog.pageTitle);
            jsonObject.put("pop_button_element", "立即领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
        NavigationUtils.navigation(AppConfigManager.getInstance().getKeyZeroRoutUrl("新客签到页返回"), this.dialog.getContext());
        // The SDK's auto-track helper records the view click last, in addition to the custom
        // POP_CLICK event.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
