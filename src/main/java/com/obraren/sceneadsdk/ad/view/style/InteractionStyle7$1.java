/*
 * Forwards a click on whichever view this listener is attached to onto the owner's click view
 * through ClickUtils.performClick, then reports the original click to Sensors Data tracking.
 */
package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ClickUtils;

class InteractionStyle7$1 implements View.OnClickListener {

    final InteractionStyle7 owner;

    InteractionStyle7$1(InteractionStyle7 owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickUtils.performClick(owner.getClickView());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
