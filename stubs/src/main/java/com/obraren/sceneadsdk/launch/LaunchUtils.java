package com.obraren.sceneadsdk.launch;

import android.content.Context;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * Stand-in for the ad SDK's launch protocol helper (the SDK is not part of this build): the same
 * router as {@link SceneAdSdk#launch} ("scenesdk_sign" opens the SDK's sign-in page).
 */
public class LaunchUtils {

    public static void launch(Context context, String json) {
        SceneAdSdk.launch(context, json);
    }
}
