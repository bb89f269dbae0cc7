package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

import unnamed.AgreementUrlProvider;

class MineCloseGameModeView$4 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$4(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both navigations are started on one click: the feedback route first, then
        // ContactUsActivity through ARouter.
        NavigationUtils.navigation(AgreementUrlProvider.getFeedBackRoute(), closeGameModeView.getContext());
        ARouter.getInstance().build("/main/setting/ContactUsActivity").navigation();
        // Runs after both navigations are started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
