/*
 * FuLiFragment tab whose content is a SceneWebFragment loaded from a URL in the fragment
 * arguments, in place of the sign-in child. initContentFragment is overridden without calling
 * super, so the parent's sign fragment is never created and the inherited onBackPressed returns
 * false.
 */
package com.quavafen.charge.module.fuli.fragment;

import android.view.View;

import com.quavafen.charge.R;
import com.obraren.sceneadsdk.web.SceneWebFragment;

public class DynamicFuLiFragment extends FuLiFragment {

    private SceneWebFragment webFragment;
    private String tabUrl;
    private String tabName;
    private boolean loaded = false;
    private View rootView2;

    @Override
    protected void initContentFragment() {
        // The null check means the repeated calls from onActivityCreated and setUserVisibleHint
        // add the web page only once.
        if (webFragment == null) {
            webFragment = SceneWebFragment.newInstance();
            // Arguments must be read before setUrl. Without arguments, tabUrl stays null.
            readArguments();
            webFragment.setUrl(tabUrl);
            getChildFragmentManager().beginTransaction().add(R.id.fuli_fr_container, webFragment).commitAllowingStateLoss();
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            tabName = getArguments().getString("key_tab_name", "");
            tabUrl = getArguments().getString("key_tab_url");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super can create webFragment through the overridden initContentFragment, so the forward
        // below already reaches a fragment created during this same call.
        super.setUserVisibleHint(isVisibleToUser);
        if (webFragment != null) {
            webFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
