/*
 * Forwards a click on whichever view this listener is attached to onto the render's click view
 * through ClickUtils.performClick, then reports the original click to Sensors Data tracking.
 */
package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ClickUtils;

class BaseFeedRender$1 implements View.OnClickListener {

    final BaseFeedRender render;

    BaseFeedRender$1(BaseFeedRender render) {
        this.render = render;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickUtils.performClick(render.getClickView());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
