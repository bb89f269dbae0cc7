/*
 * Splash overlay that loads a splash ad into its sdk_container child and hides itself when done.
 * Loading starts from onFinishInflate, so the view must be inflated from XML with an Activity
 * context. A sticky OverlayAdEvent from EventBus, received while the view is attached, decides
 * between showing the default picture and fading out, or revealing the ad content. fadeOutSplash,
 * finishSplash and destroy all set the shared finished flag, and detach sets detached, so each
 * finishing path runs at most once and fadeOutSplash never runs after detach.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ProductConfig;
import unnamed.OverlayAdEvent;

public class SplashScreen extends RelativeLayout implements SplashCountTimeView.CountDownListener {
    private static final int COUNT_DOWN_SECONDS = 10;
    ViewGroup adContainer;
    private View defaultPicView;
    private View sloganView;
    private final int stateStart = 1;
    private final int stateEnd = 3;
    AdWorker adWorker;
    SplashListener callback;
    boolean finished;
    boolean adLoaded;
    boolean overlayShown;
    boolean detached;
    int countDown;
    Handler handler;
    long splashDuration;
    long startTime;

    public SplashScreen(Context context) {
        this(context,null);
    }

    public SplashScreen(Context context, AttributeSet attrs) {
        this(context,attrs,0);

    }

    public SplashScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.finished = false;
        this.detached = false;
        this.countDown = 0;
        this.handler = new SplashHandler(this);
        this.init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bindViews();
        this.startAd();
        this.countDown = 10;
    }

    private void bindViews() {
        this.setClickable(true);
        this.adContainer = this.findViewById(R.id.sdk_container);
        this.defaultPicView = this.findViewById(R.id.iv_default_pic);
        this.sloganView = this.findViewById(R.id.slogan_layout);
    }

    private void startAd() {
        this.loadAd();
    }

    private void init() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here means a sticky OverlayAdEvent posted earlier is delivered right away,
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, detached blocks fadeOutSplash, the callback is dropped, Handler messages 1
        // and 3 are removed and the ad worker is destroyed, so nothing queued earlier acts on a
        // removed view.
        EventBus.getDefault().unregister(this);
        this.detached = true;
        this.callback = null;
        this.adContainer.removeAllViews();
        this.handler.removeMessages(1);
        this.handler.removeMessages(3);
        if(this.adWorker != null) {
            this.adWorker.destroy();
            this.adWorker = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void overlayAd(OverlayAdEvent event) {
        // The sticky event is removed first, so it is delivered once and not again to this or any
        // subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(event);
        this.overlayShown = event.overlayAd;
        if(this.overlayShown) {
            this.showDefaultPic();
            this.fadeOutSplash();
        } else if(this.adLoaded) {
            // With no overlay, the ad content is revealed here only if adLoaded is already true.
            this.showDefaultContent();
        }
    }

    final void showDefaultContent() {
        this.adContainer.setVisibility(View.VISIBLE);
        this.sloganView.setVisibility(View.VISIBLE);
        this.defaultPicView.setVisibility(View.GONE);
    }

    final void showDefaultPic() {
        this.defaultPicView.setVisibility(View.VISIBLE);
    }

    final void fadeOutSplash() {
        if(!this.detached) {
            // Once finished is true, later calls return and finishSplash also does nothing; what
            // happens when the 500 ms fade ends is left to SplashScreen$1.
            if(!this.finished) {
                this.finished = true;
                AlphaAnimation anim = new AlphaAnimation(1f, 0f);
                anim.setDuration(500);
                anim.setAnimationListener(new SplashScreen$1(this));
                this.startAnimation(anim);
                return;
            }
        }
    }

    final void finishSplash() {
        // Runs only while the view is visible and not yet finished, so repeated calls do nothing
        // after the first.
        if(!this.finished && this.getVisibility() == View.VISIBLE) {
            this.finished = true;
            if(this.callback != null) {
                this.callback.onSplashScreenInVisible();
            }
            this.adContainer.removeAllViews();
            if(this.adWorker != null) {
                this.adWorker.destroy();
                this.adWorker = null;
            }
            this.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        this.finished = true;
        // destroy clears only message 1 and leaves the ad worker alone; setting finished stops
        // both fadeOutSplash and finishSplash.
        this.handler.removeMessages(1);
    }

    public void setCallback(SplashListener callback) {
        this.callback = callback;
    }

    @Override
    public void countDownFinished() {
        this.fadeOutSplash();
    }

    final void loadAd() {
        this.adLoaded = false;
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(this.adContainer);

        startTime = System.currentTimeMillis();
        // The context is cast to Activity, so a SplashScreen built on any other context throws
        // ClassCastException here; startTime is recorded just before the worker is created.
        this.adWorker = new AdWorker(((Activity)this.getContext()),ProductConfig.SDK_AD_POSITION_SPLASH,params,new SplashAdLoadListener(this));
        this.adWorker.load();
    }

    public interface SplashListener {
        void onSplashScreenInVisible();
    }
}
