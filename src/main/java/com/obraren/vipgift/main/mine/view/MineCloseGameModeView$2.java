/*
 * Click handler for the rate-us row: opens the app market page for the app's own package name,
 * using the outer view's context.
 */
package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.MarketUtils;
import com.obraren.vipgift.base.utils.ToastUtils;

class MineCloseGameModeView$2 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$2(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            MarketUtils.gotoMarket(closeGameModeView.context, closeGameModeView.context.getPackageName());
        } catch (Exception ex) {
            // Any exception from gotoMarket, not only a missing market, ends here with the
            // no-market toast.
            ToastUtils.showSingleToast(closeGameModeView.context, "您的手机上没有安装Android应用市场");
            ex.printStackTrace();
        }
        // Reached on both paths, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
