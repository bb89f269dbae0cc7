package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.main.view.CountDownView;

/**
 * When the first cell's countdown of HomeGridTwoHolder ends, the countdown gives way to the "finished" text.
 */
class GridTwoFirstFinishListener implements CountDownView.FinishListener {

    private final HomeGridTwoHolder holder;

    GridTwoFirstFinishListener(HomeGridTwoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void finished() {
        holder.mCountDownView1.hide();
        holder.mFinishedView1.setVisibility(View.VISIBLE);
    }
}
