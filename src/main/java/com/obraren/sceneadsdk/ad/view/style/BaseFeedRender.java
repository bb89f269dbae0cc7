package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;

/**
 * A feed ad's view: a tap on it is passed on to the view that the ad network registered for its
 * clicks.
 */
public class BaseFeedRender {

    private final View clickView;

    public BaseFeedRender(View adView, View clickView) {
        this.clickView = clickView;
        adView.setOnClickListener(new BaseFeedRender$1(this));
    }

    public View getClickView() {
        return clickView;
    }
}
