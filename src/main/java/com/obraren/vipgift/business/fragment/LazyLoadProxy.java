package com.obraren.vipgift.business.fragment;

import androidx.fragment.app.Fragment;

/**
 * Lazy loading for pager fragments: data is fetched once, the first time the fragment is both
 * prepared (its activity created) and visible to the user.
 */
public class LazyLoadProxy {

    private final Fragment fragment;
    boolean prepared;
    boolean first = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onActivityCreated() {
        prepared = true;
        lazyLoad();
    }

    public void onResume() {
        lazyLoad();
    }

    public void setUserVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    private void lazyLoad() {
        if (prepared && first && fragment.getUserVisibleHint()) {
            first = false;
            lazyFetchData();
        }
    }

    public void lazyFetchData() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
}
