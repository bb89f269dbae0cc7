package com.obraren.sceneadsdk.vloveplaycore.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.vloveplaycore.beans.VLovePlayerAdResponse;

import unnamed.LoadNativeAdListener;

/**
 * Stand-in for the VLovePlay ad SDK's video ad view (the SDK is an ad service, not part of this
 * build): an empty view; no ad plays, so it never reports back or closes by itself.
 */
public class VLovePlayAdView extends FrameLayout {

    public VLovePlayAdView(Context context) {
        super(context);
    }

    public void setAdData(VLovePlayerAdResponse adData, LoadNativeAdListener listener) {
    }

    public void setOnVideoClosedListener(OnVideoClosedListener listener) {
    }

    public interface OnVideoClosedListener {
        void onVideoClosed();
    }
}
