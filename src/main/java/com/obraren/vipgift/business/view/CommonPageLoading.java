/*
 * A loading container whose child Lottie view with id gifView is looked up after inflation and
 * given a failure listener. Overriding setVisibility keeps that animation's visibility matched to
 * the container's.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.vipgift.business.R;

public class CommonPageLoading extends LinearLayout {
    private LottieAnimationView loadingView;

    public CommonPageLoading(Context context) {
        super(context);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPageLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content must include a gifView child, because the next line calls a method
        // on it.
        loadingView = findViewById(R.id.gifView);
        loadingView.setFailureListener(new LottieFailureListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        // Before inflation finishes, loadingView is null and only the container's visibility
        // changes.
        if (loadingView != null) {
            // Both hidden states hide the animation view as GONE.
            if (visibility == GONE || visibility == INVISIBLE) {
                loadingView.setVisibility(GONE);
            } else {
                loadingView.setVisibility(VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }
}
