package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.main.view.CountDownView;

/**
 * When the first cell's countdown of HomeGridThreeHolder ends, the countdown gives way to the "finished" text.
 */
class GridThreeFinishListener implements CountDownView.FinishListener {

    private final HomeGridThreeHolder holder;

    GridThreeFinishListener(HomeGridThreeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void finished() {
        holder.mCountDownView.hide();
        holder.mFinishedView.setVisibility(View.VISIBLE);
    }
}
