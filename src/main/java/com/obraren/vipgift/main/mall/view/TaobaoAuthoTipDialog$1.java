/*
 * Click listener for the tip dialog. If the dialog's authorized flag is set, it asks the mall
 * service to start Taobao authorization with the current page title. It then dismisses the dialog
 * and reports the click to auto-tracking.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.AppInfoManager;

import unnamed.AccountManager;

class TaobaoAuthoTipDialog$1 implements View.OnClickListener
{

    final TaobaoAuthoTipDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        if (dialog.authorized)
        {
            AccountManager.getInstance().getMallService().authorizationTaobao(AppInfoManager.getInstance().getCurrentPageTitle(), null);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    TaobaoAuthoTipDialog$1(TaobaoAuthoTipDialog dialog)
    {
        this.dialog = dialog;
    }
}
