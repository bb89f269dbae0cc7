/*
 * Click listener that dismisses its TaobaoAuthoTipDialog without starting authorization, then
 * reports the click to the Sensors Data auto-track helper.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TaobaoAuthoTipDialog$2 implements View.OnClickListener
{

    final TaobaoAuthoTipDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    TaobaoAuthoTipDialog$2(TaobaoAuthoTipDialog dialog)
    {
        this.dialog = dialog;
    }
}
