package com.obraren.vipgift.main.mall.view;

import android.view.animation.Animation;

/**
 * Ends the rule layer's show transition.
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final RedpacketRuleLayer layer;

    ShowAnimationListener(RedpacketRuleLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
