/*
 * Opens the settings screen when the settings icon on the fragment's page is tapped, then reports
 * the click to the Sensors analytics helper.
 */
package com.obraren.vipgift.main.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;

class MineFragment$2 implements View.OnClickListener {
    final MineFragment fragment;

    MineFragment$2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The fragment's root view supplies the context, so it must be inflated before a click can
        // arrive.
        NavigationUtils.navigation("/main/setting/SettingActivity", fragment.mRootView.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
