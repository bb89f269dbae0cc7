package com.obraren.vipgift.main.mall.view;

import android.media.MediaPlayer;
import android.view.View;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The player is ready: the loader goes, the length shows, progress is polled every half second and
 * playback starts.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final ProductMediaView view;

    PlayerPreparedListener(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        view.prepared = true;
        view.preparing = false;
        view.mLoading.setVisibility(View.INVISIBLE);
        view.mProgress.setMax(mp.getDuration());
        view.mTvDuration.setText(view.formatTime(mp.getDuration()));
        if (view.executor == null) {
            view.progressTask = view.new ProgressUpdater();
            view.executor = new ScheduledThreadPoolExecutor(1);
            view.executor.scheduleAtFixedRate(view.progressTask, 0, 500, TimeUnit.MILLISECONDS);
        }
        view.play();
    }
}
