/*
 * Lock-screen layout that adds a pager of banner ads, a page indicator and a close button revealed
 * by the menu button. setupViews builds the pager and loads two ad slots, each into its own
 * inflated container. When an ad loads it is shown and its container is appended to the adapter.
 * Any ad result, loaded or failed, sets adLoaded, which locks swiping, and asks for news. release
 * destroys the ad workers and the adapter after the base cleanup.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.lockscreen.ui.adapter.LockScreenAdapter;
import com.obraren.sceneadsdk.util.ViewUtils;
import com.obraren.sceneadsdk.util.graphics.PxUtils;

public class LockerScreenView extends BaseLockScreenView {
    private ViewPager adPager;
    private TextView closeButton;
    private LockScreenAdapter adapter;
    /**
     * Ad workers keyed by slot position, 0 or 1.
     */
    private final SparseArray<AdWorker> ads = new SparseArray<>();

    public LockerScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        closeButton = findViewById(R.id.lock_screen_close);
        adPager = findViewById(R.id.locker_ad_container);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Menu taps toggle the close button's visibility.
                if (closeButton.getVisibility() == View.VISIBLE) {
                    closeButton.setVisibility(View.GONE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ViewUtils.hide(closeButton);
                if (listener != null) {
                    // Reports the close before finishing the lock screen.
                    listener.onCloseClicked();
                }
                notifyListenerAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        IndicatorView indicator = findViewById(R.id.lock_screen_indicator);

        adPager.setPageMargin(PxUtils.dip2px(6));
        adapter = new LockScreenAdapter();
        adPager.setAdapter(adapter);
        indicator.setViewPager(adPager);


        loadAds();
    }

    private void loadAds() {
        String[] adCodes = {"46", "47"};
        for (int i = 0; i < adCodes.length; i++) {
            final int position = i;
            // Inflated without attaching; the container joins the pager only when its ad loads.
            final ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.locker_page_ad_item, this, false);
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) container.findViewById(R.id.ad_container));
            // Ads are requested only when the context is an Activity, which AdWorker takes.
            // Otherwise no slot loads and adLoaded stays false.
            if (getContext() instanceof Activity) {
                AdWorker worker = new AdWorker((Activity) getContext(), adCodes[i], params, new com.obraren.sceneadsdk.ad.listener.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Returns early for callbacks that arrive after release cleared the map;
                        // position is 0 or 1, and the map grows as slots are put.
                        if (ads == null || position >= ads.size()) {
                            return;
                        }
                        AdWorker worker = ads.get(position);
                        if (worker != null) {
                            worker.show();
                            if (adapter != null) {
                                adapter.addAdView(container);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Marks the ad result, so isScrollLocked returns true from now on.
                        adLoaded = true;
                        showNews();
                    }

                    @Override
                    public void onAdClosed() {
                        if (adapter != null) {
                            adapter.handleAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        super.onAdFailed(errorMessage);
                        showNews();
                        adLoaded = true;
                    }
                });

                // Stored before load so a callback can find the worker by its position.
                ads.put(position, worker);

                worker.load();
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch hides the close button before normal touch handling runs.
        ViewUtils.hide(closeButton);
        return super.onTouch(v, event);
    }

    @Override
    public void release() {
        super.release();
        if (adapter != null) {
            adapter.release();
        }

        if (ads != null) {
            // The keys are 0 and 1, so indexing by i reaches each worker.
            for (int i = 0; i < ads.size(); i++) {
                AdWorker worker = ads.get(i);
                if (worker != null) {
                    worker.destroy();
                }
            }
            ads.clear();
        }
    }
}
