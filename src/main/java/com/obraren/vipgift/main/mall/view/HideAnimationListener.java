package com.obraren.vipgift.main.mall.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the rule layer's hide transition: the layer goes away and lets touches through again.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final RedpacketRuleLayer layer;

    HideAnimationListener(RedpacketRuleLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.animating = false;
        layer.setVisibility(View.GONE);
        layer.setClickable(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
