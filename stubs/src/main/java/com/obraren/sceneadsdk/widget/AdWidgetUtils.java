package com.obraren.sceneadsdk.widget;

import android.app.Application;

/**
 * Stand-in for the ad SDK's home screen ad widget set-up (an ad service, not part of this
 * build): the stand-in has no widget to set up.
 */
public class AdWidgetUtils {

    public static void init(Application application, String channel) {
    }
}
