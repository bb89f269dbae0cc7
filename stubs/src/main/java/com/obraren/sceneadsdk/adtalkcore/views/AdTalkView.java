package com.obraren.sceneadsdk.adtalkcore.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adtalkcore.beans.AdTalkResponse;

import unnamed.LoadNativeAdListener;

/**
 * Stand-in for the AdTalk ad SDK's video ad view (the SDK is an ad service, not part of this
 * build): an empty view; no ad plays, so it never reports back or closes by itself.
 */
public class AdTalkView extends FrameLayout {

    public AdTalkView(Context context) {
        super(context);
    }

    public void setAdData(AdTalkResponse adData, LoadNativeAdListener listener) {
    }

    public void setOnVideoClosedListener(OnVideoClosedListener listener) {
    }

    public interface OnVideoClosedListener {
        void onVideoClosed();
    }
}
