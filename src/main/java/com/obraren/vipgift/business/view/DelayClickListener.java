/*
 * A click listener base that calls onDelayClick unless the same view is clicked again within one
 * second of its last accepted click. The click is reported to Sensors Data on every tap,
 * suppressed or not.
 */
package com.obraren.vipgift.business.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class DelayClickListener implements View.OnClickListener {
    private static final long CLICK_INTERVAL = 1000;
    private long lastClickTime;
    private View lastClickView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!isRepeatClick(v)) {
            onDelayClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onDelayClick(View v);

    private boolean isRepeatClick(View v) {
        // A click on a different view is always accepted and restarts the timer, so alternating
        // between two views is never suppressed.
        if (lastClickView != v) {
            lastClickView = v;
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long interval = currentTimeMillis - lastClickTime;
            // A negative interval, from the clock moving back, is accepted. With a click accepted
            // at 0 ms, a tap at 800 ms or at exactly 1000 ms is dropped, and one at 1200 ms goes
            // through. Dropped taps do not move the timer.
            if (interval < 0 || interval > CLICK_INTERVAL) {
                lastClickTime = currentTimeMillis;
                return false;
            } else {
                return true;
            }
        }
    }
}
