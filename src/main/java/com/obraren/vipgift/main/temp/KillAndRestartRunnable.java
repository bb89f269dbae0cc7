package com.obraren.vipgift.main.temp;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.umeng.analytics.MobclickAgent;

/**
 * After the server switch: saves the analytics data and restarts the app on the new server.
 */
final class KillAndRestartRunnable implements Runnable {

    private final InformationEdit$10 serverSwitch;

    KillAndRestartRunnable(InformationEdit$10 serverSwitch) {
        this.serverSwitch = serverSwitch;
    }

    @Override
    public void run() {
        MobclickAgent.onKillProcess(serverSwitch.val$activity.getApplicationContext());
        ProcessPhoenix.triggerRebirth(serverSwitch.val$activity);
    }
}
