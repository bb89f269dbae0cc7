package com.obraren.vipgift.business.view;

import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieListener;

/**
 * CommonPageLoading's Lottie failure listener: an animation that fails to load is logged and the
 * page loading stays up without it, instead of Lottie's default crash.
 */
class LottieFailureListener implements LottieListener<Throwable> {

    private final CommonPageLoading pageLoading;

    LottieFailureListener(CommonPageLoading pageLoading) {
        this.pageLoading = pageLoading;
    }

    @Override
    public void onResult(Throwable result) {
        Log.w("CommonPageLoading", "loading animation failed", result);
        View loadingView = pageLoading.findViewById(com.obraren.vipgift.business.R.id.gifView);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }
}
