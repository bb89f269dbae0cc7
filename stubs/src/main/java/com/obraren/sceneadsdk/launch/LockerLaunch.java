package com.obraren.sceneadsdk.launch;

import android.content.Context;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * Stand-in for the ad SDK's lock screen launcher (the SDK is not part of this build): the same
 * router as {@link SceneAdSdk#launch} ("lockerSetting" opens the lock screen settings).
 */
public class LockerLaunch {

    public static void launch(Context context, String json) {
        SceneAdSdk.launch(context, json);
    }
}
