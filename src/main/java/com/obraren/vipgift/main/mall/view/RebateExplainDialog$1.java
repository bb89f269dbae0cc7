/*
 * Click listener that dismisses the RebateExplainDialog it holds and then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RebateExplainDialog$1 implements View.OnClickListener
{

    /**
     * The dialog to close, set once in the constructor.
     */
    final RebateExplainDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    RebateExplainDialog$1(RebateExplainDialog dialog)
    {
        this.dialog = dialog;
    }
}
