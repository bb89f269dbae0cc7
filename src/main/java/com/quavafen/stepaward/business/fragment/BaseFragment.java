package com.quavafen.stepaward.business.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the main page's tabs: loads its data once, the first time it is shown.
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoad;
    private boolean loaded;

    /**
     * The data is loaded when the tab first becomes visible.
     */
    protected void prepareLazyLoad() {
        lazyLoad = true;
        if (isResumed()) {
            tryLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoad) {
            tryLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lazyLoad && isResumed()) {
            tryLoad();
        }
    }

    private void tryLoad() {
        if (!loaded && getUserVisibleHint() && isNeedLoadData()) {
            loaded = true;
            loadData();
        }
    }

    public void loadData() {
    }

    public boolean isNeedLoadData() {
        return true;
    }

    /**
     * Whether the tab handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether finishing the main page sends the user to the home screen.
     */
    public boolean shouldGoHome() {
        return true;
    }

    /**
     * Sets up a tab that builds its own views.
     */
    protected void initData() {
        init();
    }

    public void init() {
    }

    /**
     * Whether the pager may be swiped to and from this tab.
     */
    public boolean isSwipeEnabled() {
        return true;
    }
}
