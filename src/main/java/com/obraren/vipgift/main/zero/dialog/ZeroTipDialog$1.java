/*
 * Handles the claim button of the tip dialog: it reports a click under the dialog's title with a
 * literal page title, then looks up a route whose key includes the dialog's dayCount and opens it
 * when non-empty, closing the dialog in every case.
 */
package com.obraren.vipgift.main.zero.dialog;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class ZeroTipDialog$1 extends DelayClickListener {
    final ZeroTipDialog dialog;
    
    ZeroTipDialog$1(final ZeroTipDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onDelayClick(final View view) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", this.dialog.title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            jsonObject.put("pop_button_element", "点领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The key is built by concatenation, so for dayCount 3 it reads "首页pop回拉-3天"; each day
        // count thus selects its own configured route.
        final String keyZeroRoutUrl = AppConfigManager.getInstance().getKeyZeroRoutUrl("首页pop回拉-" + this.dialog.dayCount + "天");
        if (!TextUtils.isEmpty(keyZeroRoutUrl)) {
            NavigationUtils.navigation(keyZeroRoutUrl, this.dialog.getContext());
        }
        this.dialog.dismiss();
    }
}
