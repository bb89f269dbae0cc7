package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;

/**
 * The header's coupon count counts up to today's number.
 */
class NumberAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final LegendaryHeadViewHolder holder;

    NumberAnimationUpdateListener(LegendaryHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.mTvCouponCount.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
