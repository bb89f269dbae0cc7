/*
 * Receives the lock screen style number that a presenter chooses.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

public interface StyleListener {
    void onStyleChanged(int style);
}
