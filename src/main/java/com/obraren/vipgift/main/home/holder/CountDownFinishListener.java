package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.main.home.view.ActivityCountDownView;
import com.obraren.vipgift.main.view.CountDownView;

/**
 * A module's countdown ends: a grid cell swaps its countdown, description and tag for the
 * "finished" text; the red-packet activity turns to its started state.
 */
class CountDownFinishListener implements CountDownView.FinishListener, ActivityCountDownView.OnFinishListener {

    private final HomeActivityRedpacketHolder redpacketHolder;
    private final TextView finishedView;
    private final TextView descView;
    private final TextView tagView;

    CountDownFinishListener(HomeCommonGridHolder holder, TextView finishedView, TextView descView, TextView tagView) {
        this.redpacketHolder = null;
        this.finishedView = finishedView;
        this.descView = descView;
        this.tagView = tagView;
    }

    CountDownFinishListener(HomeActivityRedpacketHolder holder) {
        this.redpacketHolder = holder;
        this.finishedView = null;
        this.descView = null;
        this.tagView = null;
    }

    @Override
    public void finished() {
        if (redpacketHolder != null) {
            redpacketHolder.countDownFinish();
            return;
        }
        finishedView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.INVISIBLE);
        tagView.setVisibility(View.GONE);
    }
}
