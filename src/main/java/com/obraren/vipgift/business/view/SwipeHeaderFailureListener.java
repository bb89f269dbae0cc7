package com.obraren.vipgift.business.view;

import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieListener;

/**
 * CommonSwipeHeaderView's Lottie failure listener: when an animation fails to load, the header
 * hides the animation and keeps its status text, instead of Lottie's default crash.
 */
class SwipeHeaderFailureListener implements LottieListener<Throwable> {

    private final CommonSwipeHeaderView headerView;

    SwipeHeaderFailureListener(CommonSwipeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onResult(Throwable result) {
        Log.w("CommonSwipeHeaderView", "refresh animation failed", result);
        View animationView = headerView.findViewById(com.obraren.vipgift.business.R.id.bussiness_swipe_to_refresh_heard_animator);
        if (animationView != null) {
            animationView.setVisibility(View.INVISIBLE);
        }
    }
}
