package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

/**
 * An interstitial ad's view in style 7:
 * a tap on it is passed on to the view that the ad network registered for its clicks.
 */
public class InteractionStyle7 {

    private final View clickView;

    public InteractionStyle7(View adView, View clickView) {
        this.clickView = clickView;
        adView.setOnClickListener(new InteractionStyle7$1(this));
    }

    public View getClickView() {
        return clickView;
    }
}
