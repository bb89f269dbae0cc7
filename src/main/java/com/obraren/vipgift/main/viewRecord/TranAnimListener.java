package com.obraren.vipgift.main.viewRecord;

import android.view.animation.Animation;

/**
 * 收起动画结束后隐藏面板
 */
class TranAnimListener implements Animation.AnimationListener {
    final ViewRecordListView view;

    TranAnimListener(ViewRecordListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.hideNoAnim();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
