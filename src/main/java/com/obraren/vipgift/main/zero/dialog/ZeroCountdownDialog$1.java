/*
 * Handles the claim button of the countdown dialog through DelayClickListener's onDelayClick: it
 * reports a click with a literal pop-up title and a literal page title, then shows a toast or
 * follows the configured route depending on the dialog's canReceive flag, and dismisses the dialog
 * afterwards.
 */
package com.obraren.vipgift.main.zero.dialog;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class ZeroCountdownDialog$1 extends DelayClickListener {
    final ZeroCountdownDialog dialog;
    
    ZeroCountdownDialog$1(final ZeroCountdownDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onDelayClick(final View view) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", "0元购返现预付弹窗");
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            jsonObject.put("pop_button_element", "点立即领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // When canReceive is false a single toast is shown and nothing is opened; when true,
        // navigation runs only if getKeyZeroRoutUrl returns a non-empty route, so an empty route
        // just closes the dialog.
        if (!this.dialog.canReceive) {
            ToastUtils.showSingleToast(view.getContext(), "已领取", false);
        }
        else if (!TextUtils.isEmpty(AppConfigManager.getInstance().getKeyZeroRoutUrl(""))) {
            NavigationUtils.navigation(AppConfigManager.getInstance().getKeyZeroRoutUrl(""), this.dialog.getContext());
        }
        // Dismissal runs on every path, including the already-claimed one.
        this.dialog.dismiss();
    }
}
