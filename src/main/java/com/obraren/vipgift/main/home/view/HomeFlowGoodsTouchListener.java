package com.obraren.vipgift.main.home.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps where the card was last pressed and released, for the click that follows.
 */
class HomeFlowGoodsTouchListener implements View.OnTouchListener {

    private final HomeFlowGoodsTwoView owner;

    HomeFlowGoodsTouchListener(HomeFlowGoodsTwoView owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.mDownX = (int) event.getX();
            owner.mDownY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.mUpX = (int) event.getX();
            owner.mUpY = (int) event.getY();
        }
        return false;
    }
}
