/*
 * Redirects clicks from the render's icon, title, description or banner container onto its click
 * view through ClickUtils.performClick; clicks on any other view it is attached to are only
 * reported to Sensors Data tracking.
 */
package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ClickUtils;

class BaseNativeAdRender$1 implements View.OnClickListener {

    final BaseNativeAdRender render;

    BaseNativeAdRender$1(BaseNativeAdRender render) {
        this.render = render;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Compares by identity, so only these four exact view instances trigger the forwarded
        // click.
        if (v == this.render.getIconIV() ||
                v == this.render.getAdTitleTV() ||
                v == this.render.getDesTV() ||
                v == this.render.getBannerContainer()) {
            ClickUtils.performClick(this.render.getClickView());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
