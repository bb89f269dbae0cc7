/*
 * Handles the exit sign-in dialog's leave button. It builds a pop-click analytics event from the
 * dialog's title, its page title and a button label chosen by isWithdraw, then sends it. It then
 * dismisses the dialog and finishes the activity that hosts the clicked view.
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

/**
 * 退出签到弹窗：确定离开 / 放弃领取按钮点击
 *
 */
class ExitSignInTipDialog$1 implements View.OnClickListener {
    final /* synthetic */ SignCoinDialog dialog;

    ExitSignInTipDialog$1(SignCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", dialog.title);
            object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, dialog.belongPageTitle);
            // The same key and event as the other button's listener, but with this button's own
            // pair of labels, so the two buttons stay apart in the data.
            object.put("pop_button_element", dialog.isWithdraw ? "确定离开" : "放弃领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
        // The activity is found from the clicked view; when none is found, only the dialog closes
        // and the page stays open.
        Activity activity = ViewUtils.getActivity(v);
        if (activity != null) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
