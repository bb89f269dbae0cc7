package com.obraren.vipgift.main.search;

import android.view.View;
import android.view.animation.Animation;

/**
 * 筛选面板收起后隐藏整个筛选层
 */
class FilterTranslateOutListener implements Animation.AnimationListener {
    final SearchResultFragment fragment;

    FilterTranslateOutListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mFilterView.setVisibility(View.INVISIBLE);
        fragment.mFilterLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
