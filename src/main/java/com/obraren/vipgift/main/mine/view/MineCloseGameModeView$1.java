/*
 * Click handler for the exchange text of MineCloseGameModeView. It never performs an exchange; it
 * only shows a fixed not-enough-balance toast through the outer view's context, then reports the
 * click to the analytics tracker.
 */
package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;

class MineCloseGameModeView$1 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$1(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ToastUtils.showSingleToast(closeGameModeView.context, "当前趣豆不足");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
