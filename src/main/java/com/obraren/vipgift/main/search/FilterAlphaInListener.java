package com.obraren.vipgift.main.search;

import android.view.animation.Animation;

/**
 * 筛选层展开动画进行中不接受再次开关
 */
class FilterAlphaInListener implements Animation.AnimationListener {
    final SearchResultFragment fragment;

    FilterAlphaInListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.isFilterShowing = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.isFilterShowing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
