package com.obraren.sceneadsdk.launch;

import android.content.Context;

/**
 * Stand-in for the ad SDK's base of the app's launch handler. SceneAdSdk.launch hands each launch
 * JSON first to the handlers that are marked {@code @SceneSdkDoLaunch2} and listed in
 * META-INF/services/com.obraren.sceneadsdk.launch.BaseLaunchHandler.
 */
public abstract class BaseLaunchHandler {

    /** Returns true when the handler took care of the launch JSON. */
    public abstract boolean doLaunchSelf(Context context, String uri);
}
