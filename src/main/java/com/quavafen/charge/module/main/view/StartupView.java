/*
 * Shows a full-screen startup layer with a Lottie animation while an A/B request chooses between
 * two splash ads, then hands control to a finish callback. After inflation it binds views, adjusts
 * the bottom area, issues the A/B request and starts the startup presenter. The A/B result loads
 * the first ad into firstAdContainer or the next ad into adContainer. Loaded ads are not shown
 * until hideLaunchView sets launchHidden, so whichever of ad load and hideLaunchView happens
 * second does the show. The first ad hands over to the next ad through showNextAd, and the exit
 * paths end in hideLaunch, which destroys both ads and calls the finish callback.
 */
package com.quavafen.charge.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.AppUtils;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.DoubleSplashABTest;
import com.quavafen.stepaward.business.net.bean.abtest.DoubleSplashHlcdABTest;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbTestManager;
import unnamed.AbTestRequester;
import unnamed.AppPrefs;
import unnamed.EventTracker;
import unnamed.SensorsTracker;
import unnamed.StartupPresenter;

public class StartupView extends RelativeLayout implements LifecycleEventObserver, LaunchViewCallback {
    private static final String TAG = "StartupView";

    /**
     * Holds the wall-clock milliseconds of the last time the first ad was chosen; the double-open
     * branch compares it against the A/B test's seconds.
     */
    private static final String KEY_LAST_SHOW_TIMESTAMP = "key_last_show_start_up_view_timestamps";
    private static final String KEY_TODAY_FIRST_SHOW = "key_is_today_first_show_start_up_view";

    private StartupPresenter launchPresenter;
    private FrameLayout adContainer;
    private FrameLayout firstAdContainer;
    private FrameLayout bottomImageContainer;
    private View coverView;
    private View lowerView;
    private LottieAnimationView loaterAnimView;
    private MainCallback finishCallback;

    private TextView adTagView;

    /**
     * Becomes true in hideLaunchView; until then ad load callbacks only record the loaded flag and
     * leave showing to hideLaunchView.
     */
    private boolean launchHidden;
    /**
     * Makes showNextAd run its body at most once per view.
     */
    private boolean nextShown;

    private boolean nextAdShown;

    private boolean firstAdShown;
    private FrameLayout bottomLayout;

    /**
     * 第二次读取广告，也就是最后必然读取的广告加载超时
     */
    private static int nextAdTimeoutMs = 3 * 5000;
    /**
     * Milliseconds after loadFirstAd before checkFirstAdTimeout gives up on a first ad that has
     * not loaded and switches to the next ad.
     */
    private static final int firstAdTimeoutMs = 8 * 1000;
    /**
     * Milliseconds to wait after calling show before checking whether onAdShowed has fired; if it
     * has not, the flow moves on.
     */
    private static final int adShowDelayMs = 6 * 1000;
    private static final int splashDelayMs = 1500;
    /**
     * Delay after an ad click before checking whether the activity is still resumed.
     */
    private static final int clickDelayMs = 1000;
    private AdWorker nextAd;
    private AdWorker firstAd;

    /**
     * Stores the day of year of the last successful A/B response; it is rewritten on each success.
     */
    private final String dayShowKey = "key_day_show_double_splash";

    /**
     * Two-step click counters: the first click sets the flag and a second click on the other ad,
     * or a resume, ends the startup.
     */
    private boolean firstAdClickPending = false;
    private boolean secondAdClickPending = false;

    /**
     * Set on click so that a finished video does not auto-advance while the user is on the ad's
     * landing page.
     */
    private boolean nextAdClicked = false;
    private boolean firstAdClicked = false;

    /**
     * Tracks ON_RESUME and ON_PAUSE from onStateChanged; it starts false until the first ON_RESUME
     * arrives.
     */
    private boolean resumed = false;

    /**
     * Volatile, so writes from ad callbacks are visible to any thread that later reads these
     * loaded flags.
     */
    private volatile boolean nextAdLoaded = false;

    private volatile boolean firstAdLoaded = false;

    public StartupView(Context context) {
        super(context);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    protected void inflateLayout() {
        // Attaches the layout directly to this view (attachToRoot true), so findViewById in
        // bindViews searches its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindViews must run first because the two following calls read the fields it assigns.
        bindViews();
        updateBottomVisibility();
        requestPermissionAndShow();
    }

    private void updateBottomVisibility() {
        // Without the charge-depot variant, both bottom areas are removed; with it, only the image
        // container is forced visible and bottomLayout keeps its layout visibility.
        if (!AbTestManager.isChargeDepotAb()) {
            bottomLayout.setVisibility(GONE);
            bottomImageContainer.setVisibility(GONE);
        } else {
            bottomImageContainer.setVisibility(VISIBLE);
        }
    }

    private void requestPermissionAndShow() {
        // Returns before any A/B request, ad or presenter is created.
        if (SceneAdSdk.checkUserLogoutOffline()) {
            return;
        }

        if ("18126".equals("18124")) {
            new AbTestRequester(getContext()).requestDoubleSplashHlcdAbTest(new NetworkResultHelper<DoubleSplashHlcdABTest>() {
                @Override
                public void onSuccess(DoubleSplashHlcdABTest o) {

                    LogUtils.loge(TAG, "StartUpViewSuccess");
                    final AppPrefs appPrefs = new AppPrefs(getContext());
                    if (o.getScreenValue().equals("1")) {
                        loadNextAd();
                    } else {
                        if (o.isNewUser()) {
                            if (appPrefs.isFirstStart()) {
                                if (AppUtils.isAppDebug()) {
                                    LogUtils.loge(TAG, "当前首次启动");
                                }
                                loadNextAd();
                            } else {
                                loadFirstAd();
                                SensorsTracker.trackOpenScreenAds("主开屏", false);
                                lowerView.setBackgroundResource(R.drawable.bg_launch);
                                SpUtils.putLong(KEY_LAST_SHOW_TIMESTAMP, System.currentTimeMillis());
                                LogUtils.loge(TAG, "loadFirstAd");
                            }
                        } else {
                            loadFirstAd();
                            SensorsTracker.trackOpenScreenAds("主开屏", false);
                            lowerView.setBackgroundResource(R.drawable.bg_launch);
                            SpUtils.putLong(KEY_LAST_SHOW_TIMESTAMP, System.currentTimeMillis());
                            LogUtils.loge(TAG, "loadFirstAd");
                        }
                    }
                    SpUtils.putInt(dayShowKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                }

                @Override
                public void onFail(CommonServerError error) {
                    loadNextAd();
                    LogUtils.loge(TAG, "onFail");
                }
            });
        } else {
            new AbTestRequester(getContext()).requestDoubleSplashAbTest(new NetworkResultHelper<DoubleSplashABTest>() {
                @Override
                public void onSuccess(DoubleSplashABTest o) {
                    LogUtils.loge(TAG, "onSuccess");
                    // With double splash off, only the next ad is loaded.
                    if (!o.isDoubleOpen()) {
                        loadNextAd();
                    } else {
                        final int lastShowDay = SpUtils.getInt(dayShowKey, 0);
                        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                        final long lastShowTime = SpUtils.getLong(KEY_LAST_SHOW_TIMESTAMP);
                        // Example: with getSeconds() = 600, a last show at 10:00 and now 10:15 on
                        // the same day, 900000 ms > 600000 ms, so the first ad loads. A stored day
                        // of 0 never equals a DAY_OF_YEAR (which starts at 1), so the first
                        // success always takes the next-ad branch.
                        if (lastShowDay == currentDay && (System.currentTimeMillis() - lastShowTime) > o.getSeconds() * 1000) {
                            loadFirstAd();
                            bottomLayout.setVisibility(VISIBLE);
                            lowerView.setBackgroundResource(R.drawable.bg_launch);
                            SpUtils.putLong(KEY_LAST_SHOW_TIMESTAMP, System.currentTimeMillis());
                            LogUtils.loge(TAG, "loadFirstAd");
                        } else {
                            loadNextAd();
                        }
                    }
                    // Written after the decision so that the next launch on the same day passes
                    // the day check.
                    SpUtils.putInt(dayShowKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                }

                @Override
                public void onFail(CommonServerError error) {
                    // A failed A/B request falls back to the next ad so the startup still ends.
                    loadNextAd();
                    LogUtils.loge(TAG, "onFail");
                }
            });
        }

        // Receives this view as its LaunchViewCallback and is started without waiting for the A/B
        // result.
        launchPresenter = new StartupPresenter(getContext(), this);
        launchPresenter.loadStartupConfig();
        // Posted so tracking runs after the current message instead of during inflation.
        post(StartupView::trackPageView);
    }

    private static void trackPageView() {
        try {
            JSONObject json = new JSONObject();
            json.put("ck_name", "启动页");
            SensorsTracker.track2("page_view", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        // Makes the root consume touches so they do not reach views behind the startup layer.
        setClickable(true);
        adContainer = findViewById(R.id.view_main_startup_ad);
        firstAdContainer = findViewById(R.id.view_main_startup_ad_first);
        coverView = findViewById(R.id.iv_main_startup_ad_cover);
        bottomImageContainer = findViewById(R.id.fl_bottom_Img);
        bottomLayout = findViewById(R.id.bottom_layout);
        lowerView = findViewById(R.id.iv_lower);
        loaterAnimView = findViewById(R.id.iv_loaterView);
        // The empty listener makes the cover clickable, so taps on it are consumed rather than
        // passed through.
        coverView.setOnClickListener(StartupView::onCoverClick);
        adTagView = findViewById(R.id.view_main_startup_ad_tag);
        adTagView.setOnClickListener(this::onTagClick);
        findViewById(R.id.tv_bottom_skip).setOnClickListener(this::onSkipClick);

        if ("18126".equals("18124")) {
            bottomLayout.setVisibility(GONE);
        }
        // A zero delay still defers the start until after the current message, once inflation has
        // finished.
        loaterAnimView.postDelayed(this::startLoaterAnimation, 0);
    }

    private static void onCoverClick(View view) {
        // ignore default click
    }

    private void onTagClick(View view) {
        hideLaunch();
    }

    private void onSkipClick(View view) {
        showNextAd();
    }

    private void startLoaterAnimation() {
        // Animation assets are loaded by file name from the app's assets folder.
        loaterAnimView.setAnimation("charbao_launch_anim.json");
        loaterAnimView.setRepeatMode(LottieDrawable.RESTART);
        loaterAnimView.playAnimation();
    }

    public void reportLaunchExposure() {
        post(this::trackLaunchExposure);
    }

    private void trackLaunchExposure() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sa_page", "启动页");
            EventTracker.getInstance(getContext()).track("SA_Launch", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNextAd() {
        // The guard stops repeated triggers (skip, timeouts, close, video end) from switching more
        // than once.
        if (nextShown) {
            return;
        }
        nextShown = true;
        // Cleared so that the next ad's onAdLoaded guard, which returns while firstAdShown is
        // true, lets it show.
        firstAdShown = false;
        bottomLayout.setVisibility(GONE);
        lowerView.setBackgroundResource(R.drawable.bg_launch);
        firstAdContainer.setVisibility(GONE);

        if (firstAd != null) {
            firstAd.destroy();
        }
        // If the cover was never hidden the whole startup ends; otherwise a loaded next ad is
        // shown, or a new load is started whose onAdLoaded will show it.
        if (!launchHidden) {
            hideLaunch();
        } else if (nextAdLoaded && nextAd != null) {
            nextAd.show();
            LogUtils.loge(TAG, "showNext show");
        } else {
            loadNextAd();
            LogUtils.loge(TAG, "showNext loadAd");
        }
    }

    private void loadFirstAd() {

        AdWorkerParams params = new AdWorkerParams();

        params.setBannerContainer(firstAdContainer);
        String positionId;
        if ("18126".equals("18124")) {
            positionId = "20";
        } else {
            positionId = "1144";
        }

        // The context must be an Activity; any other context fails with ClassCastException here.
        firstAd = new AdWorker((Activity) getContext(), positionId, params, new AdListener() {
            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(TAG, "loadFirstAd onAdFailed");
                if ("18126".equals("18124")) {
                    firstAdLoaded = true;
                    loadNextAd();
                } else {
                    showNextAd();
                }
            }

            @Override
            public void onAdLoaded() {
                firstAdLoaded = true;
                // Before hideLaunchView runs, the ad waits; hideLaunchView sees firstAdLoaded and
                // shows it.
                if (!launchHidden) {
                    return;
                }

                if (firstAd != null) {
                    firstAd.show();
                }
                // Preloads the next ad while the first ad is on screen, then checks after
                // adShowDelayMs whether the first ad really appeared.
                loadNextAd();
                postDelayed(this::showNextIfNotShown, adShowDelayMs);
            }

            @Override
            public void onAdShowFailed() {
                if ("18126".equals("18124")) {
                    loadNextAd();
                } else {
                    showNextAd();
                }
            }

            @Override
            public void onAdClicked() {
                firstAdClicked = true;
                onFirstAdClick();
                // If the activity is still resumed one second after the click, the click did not
                // open another screen, so the flow switches to the next ad.
                postDelayed(this::showNextIfResumed, clickDelayMs);
            }

            @Override
            public void onAdClosed() {
                if ("18126".equals("18124")) {
                    hideLaunch();
                    SensorsTracker.trackOpenScreenAds("主开屏", true);
                } else {
                    showNextAd();
                }
            }

            @Override
            public void onVideoFinish() {
                // A click means the user went to the landing page, so the end of the video does
                // not advance the flow.
                if (!firstAdClicked) {
                    showNextAd();
                }
            }

            @Override
            public void onAdShowed() {
                firstAdShown = true;
            }


            private void showNextIfNotShown() {
                if (!firstAdShown) {
                    showNextAd();
                }
            }

            private void showNextIfResumed() {
                if (resumed) {
                    showNextAd();
                }
            }
        });

        firstAd.load();
        // If the first ad is still not loaded after 8000 ms, the flow moves to the next ad.
        firstAdContainer.postDelayed(this::checkFirstAdTimeout, firstAdTimeoutMs);
    }

    private void checkFirstAdTimeout() {
        if (!firstAdLoaded) {
            showNextAd();
        }
    }

    private void loadNextAd() {
        // Every call builds a fresh AdWorker and replaces nextAd, together with a new timeout
        // check.
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        String positionId;
        if (firstAdLoaded && "18126".equals("18124")) {
            positionId = "1144";
            //开始请求次开屏的时候
            SensorsTracker.trackOpenScreenAds("次开屏", false);
        } else {
            positionId = "20";
        }

        nextAd = new AdWorker((Activity) getContext(), positionId, params, new AdListener() {
            @Override
            public void onAdFailed(String message) {
                hideLaunch();
            }

            @Override
            public void onAdLoaded() {
                nextAdLoaded = true;
                LogUtils.loge(TAG, "loadAd onAdLoaded");
                // Waits for hideLaunchView, and does not cover a first ad that is still on screen.
                if (!launchHidden || firstAdShown) {
                    return;
                }

                if (nextAd != null) {
                    nextAd.show();
                }

                // If onAdShowed has not fired within adShowDelayMs, the startup ends.
                postDelayed(this::hideIfNotShown, adShowDelayMs);
            }

            @Override
            public void onAdShowFailed() {
                hideLaunch();
            }

            @Override
            public void onAdClicked() {
                nextAdClicked = true;
                onNextAdClick();
                // A still-resumed activity one second after the click means no other screen
                // opened, so the startup ends.
                postDelayed(this::hideIfResumed, clickDelayMs);
            }

            @Override
            public void onAdClosed() {
                if ("18126".equals("18124")) {
                    SensorsTracker.trackOpenScreenAds("次开屏", true);
                }
                hideLaunch();
            }

            @Override
            public void onVideoFinish() {
                if (!nextAdClicked) {
                    hideLaunch();
                }
            }

            @Override
            public void onAdShowed() {
                nextAdShown = true;
            }


            private void hideIfNotShown() {
                if (!nextAdShown) {
                    hideLaunch();
                }
            }

            private void hideIfResumed() {
                if (resumed) {
                    hideLaunch();
                }
            }

        });

        nextAd.load();
        // If no load succeeds within nextAdTimeoutMs the startup ends; this check reads the shared
        // flag, so a load from an earlier call also counts.
        adContainer.postDelayed(this::checkNextAdTimeout, nextAdTimeoutMs);
    }

    private void checkNextAdTimeout() {
        if (!nextAdLoaded) {
            hideLaunch();
        }
    }

    protected void hideLaunch() {
        // Each call hides the view, destroys both ads, stops the animation and notifies the finish
        // callback; the final cast again requires an Activity context.
        setVisibility(GONE);
        if (nextAd != null) {
            nextAd.destroy();
        }

        if (firstAd != null) {
            firstAd.destroy();
        }

        if (loaterAnimView != null) {
            loaterAnimView.cancelAnimation();
        }

        if (finishCallback != null) {
            finishCallback.onFinishLaunch();
        }

        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void onNextAdClick() {
        // The first call only marks a click as pending; a second call, from another click or from
        // onStateChanged on resume, ends the startup.
        if (firstAdClickPending) {
            hideLaunch();
        } else {
            firstAdClickPending = true;
        }
    }

    private void onFirstAdClick() {
        // Uses its own flag, so first-ad clicks are counted apart from next-ad clicks.
        if (secondAdClickPending) {
            hideLaunch();
        } else {
            secondAdClickPending = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the next ad is destroyed and cleared on detach; the presenter reference is dropped
        // as well.
        if (nextAd != null) {
            nextAd.destroy();
            nextAd = null;
        }
        launchPresenter = null;
    }


    public void setOnFinishLaunchCallback(MainCallback callback) {
        this.finishCallback = callback;
    }

    @Override
    public void hideLaunchView() {
        LogUtils.loge(TAG, "hideLaunchView");
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }

        this.launchHidden = true;

        if (firstAdLoaded && firstAd != null) {
            //请求到了主开屏广告
            firstAd.show();
            // 超时仍未展示则切换到次开屏
            postDelayed(this::checkFirstAdShown, adShowDelayMs);
        } else if (nextAdLoaded && nextAd != null) {
            //请求到了次开屏广告
            nextAd.show();

            postDelayed(this::checkNextAdShown, adShowDelayMs);
        }
    }

    private void checkFirstAdShown() {
        if (!firstAdShown) {
            showNextAd();
        }
    }

    private void checkNextAdShown() {
        if (!nextAdShown) {
            hideLaunch();
        }
    }

    @Override
    public void setReviewStatus() {
        hideLaunch();
        LogUtils.loge(TAG, "setReviewStatus");
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            // Returning to the app after a next-ad click finds the flag already set, so
            // onNextAdClick ends the startup.
            if (firstAdClickPending) {
                onNextAdClick();
            }
            resumed = true;
        }
        if (event.equals(Lifecycle.Event.ON_PAUSE)) {
            // Lets the one-second click checks tell that the user has left the app for the ad.
            resumed = false;
        }

    }
}
