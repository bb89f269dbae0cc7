/*
 * Close-button handler for the new-user guide: it posts an ActionEvent built with code 16 on the
 * default EventBus, stores false under home_new_user_guide_show and commits it so the value is
 * persisted, then reports the click to Sensors Data.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionEvent;

class HomeNewUserGuideHolder$1
        implements View.OnClickListener {
    final HomeNewUserGuideHolder holder;

    HomeNewUserGuideHolder$1(HomeNewUserGuideHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ActionEvent actionEvent = new ActionEvent(16);
        EventBus.getDefault().post(actionEvent);
        this.holder.mPreferencesManager.putBoolean("home_new_user_guide_show", false);
        this.holder.mPreferencesManager.commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
