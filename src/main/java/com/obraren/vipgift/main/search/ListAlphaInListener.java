package com.obraren.vipgift.main.search;

import android.view.View;
import android.view.animation.Animation;

/**
 * 第一页结果淡入
 */
class ListAlphaInListener implements Animation.AnimationListener {
    final SearchResultFragment fragment;

    ListAlphaInListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
