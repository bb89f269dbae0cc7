package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MineCloseGameModeView$4 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$4(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One navigation is started per click: ContactUsActivity through ARouter, as the
        // settings page's contact row does.
        ARouter.getInstance().build("/main/setting/ContactUsActivity").navigation();
        // Runs after the navigation is started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
