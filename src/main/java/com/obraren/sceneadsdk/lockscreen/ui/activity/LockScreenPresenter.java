/*
 * Start and stop contract for the object that chooses the lock screen style.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

public interface LockScreenPresenter {
    void start();
    void stop();
}
