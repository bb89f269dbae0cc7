/*
 * Lets a notice monitor close its host and obtain its Context.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import android.content.Context;

public interface ActivityHost {
    void onLowPriorityClosed();
    Context getContext();
}
