package com.obraren.vipgift.main.search;

import android.view.View;
import android.view.animation.Animation;

/**
 * 筛选层收起动画结束后隐藏背景
 */
class FilterAlphaOutListener implements Animation.AnimationListener {
    final SearchResultFragment fragment;

    FilterAlphaOutListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.isFilterShowing = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mFilterBgView.setVisibility(View.INVISIBLE);
        fragment.isFilterShowing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
