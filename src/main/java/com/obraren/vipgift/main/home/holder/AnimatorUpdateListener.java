package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;

/**
 * The one-line icon pager peeks at its next page: the animated value is the pager's scroll.
 */
class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final HomeIconOneLineViewPagerHolder holder;

    AnimatorUpdateListener(HomeIconOneLineViewPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.mViewPager.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
