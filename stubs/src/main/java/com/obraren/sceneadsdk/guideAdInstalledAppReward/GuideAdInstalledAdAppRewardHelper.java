package com.obraren.sceneadsdk.guideAdInstalledAppReward;

import android.content.Context;

/**
 * Stand-in for the ad SDK's reward guide for apps installed from its ads (an ad service, not
 * part of this build): no ad app was installed, so there is no list dialog and no float view.
 */
public class GuideAdInstalledAdAppRewardHelper {

    private static GuideAdInstalledAdAppRewardHelper instance;

    public static synchronized GuideAdInstalledAdAppRewardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GuideAdInstalledAdAppRewardHelper();
        }
        return instance;
    }

    public void autoShowInstalledAppListDialog() {
    }

    public void showFloatViewsLayout() {
    }

    public void hideFloatViewLayout() {
    }
}
