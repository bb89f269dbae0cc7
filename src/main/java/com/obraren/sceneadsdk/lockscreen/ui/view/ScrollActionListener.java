package com.obraren.sceneadsdk.lockscreen.ui.view;

/**
 * What the page holding a lock screen view tells it: ticks of the clock, battery changes and its
 * release.
 */
public interface ScrollActionListener {

    void release();

    void updateBattery();

    void updateBatteryIcon();

    void updateTime();
}
