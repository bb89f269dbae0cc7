package com.obraren.vipgift.main.home.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps where the ad row was last pressed and released, for the click that follows.
 */
class AdTouchListener implements View.OnTouchListener {

    private final HomeFlowAdHolder holder;

    AdTouchListener(HomeFlowAdHolder holder) {
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.mDownX = (int) event.getX();
            holder.mDownY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.mUpX = (int) event.getX();
            holder.mUpY = (int) event.getY();
        }
        return false;
    }
}
