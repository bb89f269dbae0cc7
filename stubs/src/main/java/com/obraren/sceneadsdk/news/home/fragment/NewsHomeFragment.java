package com.obraren.sceneadsdk.news.home.fragment;

import com.obraren.sceneadsdk.base.PlainFragment;

/**
 * Stand-in for the ad SDK's news feed tab (its news and ads come from the SDK's service, not
 * part of this build): a plain page.
 */
public class NewsHomeFragment extends PlainFragment {

    @Override
    protected String getTitle() {
        return "资讯";
    }
}
