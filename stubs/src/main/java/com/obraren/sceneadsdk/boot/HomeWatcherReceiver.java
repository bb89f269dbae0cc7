package com.obraren.sceneadsdk.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad SDK's receiver of the Home and Recents keys
 * (android.intent.action.CLOSE_SYSTEM_DIALOGS); pages override onReceive.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
