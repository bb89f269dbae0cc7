package com.obraren.sceneadsdk.ad.view.style;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad's view, built from its icon, title, description and banner: a tap on one of those
 * is passed on to the view that the ad network registered for its clicks.
 */
public class BaseNativeAdRender {

    private final ImageView iconIV;
    private final TextView adTitleTV;
    private final TextView desTV;
    private final ViewGroup bannerContainer;
    private final View clickView;

    public BaseNativeAdRender(View adView, ImageView iconIV, TextView adTitleTV, TextView desTV,
                              ViewGroup bannerContainer, View clickView) {
        this.iconIV = iconIV;
        this.adTitleTV = adTitleTV;
        this.desTV = desTV;
        this.bannerContainer = bannerContainer;
        this.clickView = clickView;
        View.OnClickListener listener = new BaseNativeAdRender$1(this);
        for (View view : new View[]{adView, iconIV, adTitleTV, desTV, bannerContainer}) {
            view.setOnClickListener(listener);
        }
    }

    public ImageView getIconIV() {
        return iconIV;
    }

    public TextView getAdTitleTV() {
        return adTitleTV;
    }

    public TextView getDesTV() {
        return desTV;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public View getClickView() {
        return clickView;
    }
}
