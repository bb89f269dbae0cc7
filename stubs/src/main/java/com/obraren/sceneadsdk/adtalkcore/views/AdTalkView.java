package com.obraren.sceneadsdk.adtalkcore.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adtalkcore.beans.AdTalkResponse;
import com.obraren.sceneadsdk.core.IAdListener;

import unnamed.LoadNativeAdListener;

/**
 * Stand-in for the AdTalk ad SDK's video ad view (the SDK is an ad service, not part of this
 * build): it shows its placeholder ad (a solid shape with the word 广告) and plays it at once once
 * on screen: the position's listener hears onAdShowed, onVideoFinish and onRewardFinish, then the
 * video closes (its close listener, then onAdClosed), each on the main thread.
 */
public class AdTalkView extends FrameLayout {

    private AdTalkResponse adData;
    private OnVideoClosedListener closedListener;
    private boolean played;

    public AdTalkView(Context context) {
        super(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdData(AdTalkResponse adData, LoadNativeAdListener listener) {
        this.adData = adData;
    }

    public void setOnVideoClosedListener(OnVideoClosedListener listener) {
        this.closedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (played || adData == null) {
            return;
        }
        played = true;
        IAdListener listener = adData.getAdListener();
        post(() -> {
            if (listener != null) {
                listener.onAdShowed();
                listener.onVideoFinish();
                listener.onRewardFinish();
            }
            if (closedListener != null) {
                closedListener.onVideoClosed();
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public interface OnVideoClosedListener {
        void onVideoClosed();
    }
}
