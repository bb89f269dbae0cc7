package com.obraren.sceneadsdk.sign_fuli.fragment;

import com.obraren.sceneadsdk.base.PlainFragment;

/**
 * Stand-in for the ad SDK's sign-in and welfare tab (its content is served by the SDK's ad
 * service, not part of this build): a plain page that keeps back presses for nothing.
 */
public class SceneSdkSignFragment extends PlainFragment {

    private String startFrom;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    protected String getTitle() {
        return "福利中心";
    }

    /** Whether the fragment handled the back press; the plain page has nothing to go back in. */
    public boolean onBackPressed() {
        return false;
    }
}
