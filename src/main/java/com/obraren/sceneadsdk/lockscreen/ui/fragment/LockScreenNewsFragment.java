package com.obraren.sceneadsdk.lockscreen.ui.fragment;

import com.obraren.sceneadsdk.news.home.fragment.NewsHomeFragment;

/**
 * The SDK's news feed on the lock screen, told which page it shows on.
 */
public class LockScreenNewsFragment extends NewsHomeFragment {

    private String sourcePage;

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }
}
