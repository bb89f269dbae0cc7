/*
 * Handles the exit sign-in dialog's stay button. It sends the same pop-click analytics event as
 * the leave button, with its own label, and dismisses the dialog. It then sends the user to one of
 * two places. In withdraw mode that is the withdraw centre URL. Otherwise it is the sign-in SDK.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementUrlProvider;

/**
 * 退出签到弹窗：去提现 / 签到领取按钮点击
 *
 */
class ExitSignInTipDialog$2 implements View.OnClickListener {
    final /* synthetic */ SignCoinDialog dialog;

    ExitSignInTipDialog$2(SignCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", dialog.title);
            object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, dialog.belongPageTitle);
            // As in the leave listener, isWithdraw picks the reported label, so analytics match
            // the text shown on this button.
            object.put("pop_button_element", dialog.isWithdraw ? "去提现" : "签到领取");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
        // The same flag that chose the label also chooses the target, so the recorded button and
        // the destination always agree.
        if (dialog.isWithdraw){
            // The dialog's context is used for navigation, taken here after dismiss() has already
            // run.
            NavigationUtils.navigation(AgreementUrlProvider.getWithdrawCenterUrl(), dialog.getContext());
        }else {
            // The fixed string is passed as the source tag for the sign-in launch.
            SceneAdLauncher.jumpSignInSdk("挽留弹窗-点击签到领取");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
