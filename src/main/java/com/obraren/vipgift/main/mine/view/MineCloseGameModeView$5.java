/*
 * Click handler for the about-us row: routes to the about page through NavigationUtils with the
 * outer view's context, then tracks the click.
 */
package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

class MineCloseGameModeView$5 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$5(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NavigationUtils.navigation("/main/setting/AboutUSActivity", closeGameModeView.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
