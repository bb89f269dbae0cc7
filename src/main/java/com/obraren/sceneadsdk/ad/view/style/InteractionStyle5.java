package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

/**
 * An interstitial ad's view in style 5:
 * a tap on it is passed on to the view that the ad network registered for its clicks.
 */
public class InteractionStyle5 {

    private final View clickView;

    public InteractionStyle5(View adView, View clickView) {
        this.clickView = clickView;
        adView.setOnClickListener(new InteractionStyle5$1(this));
    }

    public View getClickView() {
        return clickView;
    }
}
