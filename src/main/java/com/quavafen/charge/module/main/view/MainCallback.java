/*
 * Declares a one-method callback, onFinishLaunch, which takes no arguments and returns nothing.
 */
package com.quavafen.charge.module.main.view;

public interface MainCallback {
    void onFinishLaunch();
}
