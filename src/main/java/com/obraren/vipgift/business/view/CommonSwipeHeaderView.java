/*
 * A pull-to-refresh header for SwipeToLoadLayout, with a Lottie animation and a status text. As
 * the user drags, the pull-down animation follows the drag distance as a fraction of the header
 * height. Once the drag passes the full height, the view switches to a playing refresh animation
 * and the release prompt. onRelease, onComplete and onReset then update the text, and onReset
 * restores the pull-down state.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.vipgift.business.R;

public class CommonSwipeHeaderView extends RelativeLayout implements com.aspsine.swipetoloadlayout.SwipeRefreshTrigger,
        com.aspsine.swipetoloadlayout.SwipeTrigger {
    private LottieAnimationView animationView;
    private TextView statusText;

    //是否已下拉超过头部高度
    private boolean overThreshold = false;

    private int headerHeight;

    private View observeView;

    public CommonSwipeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonSwipeHeaderView(Context context) {
        this(context, null);
        // Without XML inflation the framework never calls onFinishInflate, so it is called here to
        // bind the child views.
        onFinishInflate();
    }


    private void initView() {
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        statusText.setText("下拉刷新");
        animationView.setFailureListener(new SwipeHeaderFailureListener(this));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {
        statusText.setVisibility(VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured header height is the drag distance that counts as past the threshold.
        headerHeight = h;

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves driven by the layout itself, rather than a user drag, leave the header unchanged.
        if (automatic) {
            return;
        }
        // For example, y = 60 with a 120px header gives 0.5, which puts the animation halfway.
        // Before the first size change the height is 0, so any y of zero or more lands in the
        // over-threshold branch.
        float percent = y / (float) headerHeight;

        if (percent < 1f) {
            // The pull-down animation is reloaded only when the drag crosses back below the
            // threshold, not on every move.
            if (overThreshold) {
                statusText.setText("下拉刷新");
                animationView.cancelAnimation();
                animationView.setAnimation("business_refresh_pull_down_anim.zip");
            }
            overThreshold = false;
            animationView.setProgress(percent);
        } else {

            // The refresh animation is loaded and started only on the first move past the
            // threshold.
            if (!overThreshold) {
                statusText.setText("松开刷新");
                animationView.setAnimation("business_refresh_heard_anim.zip");
                animationView.playAnimation();
            }
            overThreshold = true;
        }
    }

    @Override
    public void onRelease() {
        statusText.setText("刷新中");
    }

    @Override
    public void onComplete() {
        statusText.setText("");
    }

    @Override
    public void onReset() {
        statusText.setText("下拉刷新");
        animationView.cancelAnimation();
        animationView.setAnimation("business_refresh_pull_down_anim.zip");
        // Clearing the flag makes the next pull start from the pull-down state.
        overThreshold = false;
    }

    public void setObserveView(View view) {
        observeView = view;
    }

}
