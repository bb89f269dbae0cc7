/*
 * Handles the acknowledge button of a NewUserRedpacketDialog, built on DelayClickListener so
 * clicks arrive through onDelayClick. Each click dismisses the dialog and sends a POP_CLICK event.
 * The dialog's needTaoBaoAuthorize flag then picks the next step: either a ChooseSexDialog in its
 * authorize mode, or a route read from AppConfigManager. An empty route opens the sign-in SDK
 * page; otherwise the route is navigated and MainWelfareDialog.checkWelfareDialog runs afterwards.
 */
package com.obraren.vipgift.main.main.view;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.view.DelayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;

class NewUserRedpacketDialog$1 extends DelayClickListener {
    final NewUserRedpacketDialog dialog;

    NewUserRedpacketDialog$1(NewUserRedpacketDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onDelayClick(View v) {
        this.dialog.dismiss();
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", "激活弹窗_成功领6.88元微信红包");
            properties.put(com.obraren.vipgift.business.statistics.StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            properties.put("pop_button_element", "我知道了");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, properties);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        if(this.dialog.needTaoBaoAuthorize) {
            // The follow-up dialog uses the dismissed dialog's context, and what happens after it
            // closes is left to NewUserRedpacketDialog$1$1, which receives this listener.
            com.obraren.vipgift.main.personal.ChooseSexDialog authorizeDialog = new com.obraren.vipgift.main.personal.ChooseSexDialog(this.dialog.getContext());
            authorizeDialog.forceChoose(true);
            authorizeDialog.formTaoBaoAuthorize();
            authorizeDialog.setOnDismissListener(new NewUserRedpacketDialog$1$1(this));
            authorizeDialog.show();
        } else {
            String afterAuthArouter = com.obraren.vipgift.business.utils.AppConfigManager.getInstance().getAfterAuthArouter();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing config value
            // also falls back to the sign-in SDK with the same entrance label.
            if(TextUtils.isEmpty(afterAuthArouter)) {
                com.obraren.vipgift.main.scenead.SceneAdLauncher.jumpSignInSdk("首页激活弹窗");
            } else {
                com.obraren.vipgift.business.utils.NavigationUtils.navigation(afterAuthArouter, this.dialog.getContext());
                // Only routes containing this query fragment get the extra sign-in entrance event;
                // other routes are just navigated.
                if(afterAuthArouter.contains("type=scenesdk_sign")) {
                    JSONObject signProperties = new JSONObject();
                    try {
                        signProperties.put(com.obraren.vipgift.business.statistics.StatisticsKeys.IS_SIGN_IN, AccountManager.getInstance().getAccountProvider().isLogined(com.obraren.vipgift.business.utils.AppContextHolder.getApplicationContext()));
                        signProperties.put(com.obraren.vipgift.business.statistics.StatisticsKeys.SIGN_IN_ENTRANCE_SOURCE, "首页激活弹窗");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                    // The track call sits outside the try, so the event is still sent, with
                    // whatever properties were added, even if a put throws.
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.CLICK_SIGN_IN_ENTRANCE, signProperties);
                }
                MainWelfareDialog.checkWelfareDialog(this.dialog.getContext());
            }
        }
    }
}
