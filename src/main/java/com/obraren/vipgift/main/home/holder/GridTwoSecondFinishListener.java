package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.main.view.CountDownView;

/**
 * When the second cell's countdown of HomeGridTwoHolder ends, the countdown gives way to the "finished" text.
 */
class GridTwoSecondFinishListener implements CountDownView.FinishListener {

    private final HomeGridTwoHolder holder;

    GridTwoSecondFinishListener(HomeGridTwoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void finished() {
        holder.mCountDownView2.hide();
        holder.mFinishedView2.setVisibility(View.VISIBLE);
    }
}
