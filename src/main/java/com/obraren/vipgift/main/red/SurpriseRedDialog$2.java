/*
 * Handles the confirm click of a RedpackDialog. It calls onConfirmClicked and dismisses the
 * dialog. For a logged-in user, it then scans the dialog's redpackList for a packet whose plan id
 * matches the new-user seckill plan id from AppConfigManager. If one matches, the user is
 * qualified and the configured route is not empty, it opens that route with the dialog's context.
 * The click is reported to Sensors Analytics in every case.
 */
package com.obraren.vipgift.main.red;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;

import java.util.Iterator;

import unnamed.AccountManager;

class SurpriseRedDialog$2 implements View.OnClickListener {
    final RedpackDialog dialog;

    SurpriseRedDialog$2(RedpackDialog redpackDialog) {
        this.dialog = redpackDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.dialog.onConfirmClicked();
        this.dialog.dismiss();
        // Logged-out users are only dismissed. No packet is checked.
        if (AccountManager.getInstance().getAccountProvider().isLogined(AppContextHolder.getApplicationContext())) {
            Iterator it = this.dialog.redpackList.iterator();
            while (it.hasNext()) {
                // Only the first packet with a matching plan id counts. The loop stops there even
                // when the user is not qualified or the route is empty.
                if (((RebateRedpacksBean) it.next()).getPlanId() == AppConfigManager.getInstance().getNewUserSeckillPlanId()) {
                    if (AppConfigManager.getInstance().getNewUserSeckillQualification()) {
                        String newUserSeckillArouter = AppConfigManager.getInstance().getNewUserSeckillArouter();
                        // An empty or null route is skipped, so no navigation happens.
                        if (!TextUtils.isEmpty(newUserSeckillArouter)) {
                            NavigationUtils.navigation(newUserSeckillArouter, this.dialog.getContext());
                        }
                    }
                    break;
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
