/*
 * Start and stop contract for a monitor bound to a host's lifetime.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

public interface NoticeMonitor {
    void start();

    void stop();
}
