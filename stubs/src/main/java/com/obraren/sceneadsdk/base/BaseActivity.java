package com.obraren.sceneadsdk.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the ad SDK's base page (the SDK is not part of this build): a FragmentActivity
 * that tells whether it is finishing or gone.
 */
public class BaseActivity extends FragmentActivity {

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
