package com.obraren.sceneadsdk.ad.source;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.core.SceneAdParams;

/**
 * Stand-in for the ad SDK's base of one ad network (the SDK is an ad service, not part of this
 * build): the network's set-up and which ad types it serves as video or can cache.
 */
public abstract class AdSource {

    /** Set while a source still has work to do when the first activity starts. */
    protected boolean needHandleActivityStart;

    public abstract void init(Context context, SceneAdParams params);

    public void initWhenActivityStart(Activity activity) {
    }

    public abstract boolean isVideoAd(int type);

    public abstract boolean canCache(int type);

    public abstract String getSourceType();

    /** Called by a source once its network is set up; the stand-in loads from no network. */
    protected void initSucceed() {
    }
}
