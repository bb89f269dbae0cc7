package com.obraren.vipgift.main.mall.view;

/**
 * On the UI thread: the progress bar follows the player and the label counts the time left.
 */
class ProgressRefreshTask implements Runnable {

    final ProductMediaView view;

    ProgressRefreshTask(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mPlayer == null || !view.prepared) {
            return;
        }
        int position = view.mPlayer.getCurrentPosition();
        view.mProgress.setProgress(position);
        view.mTvDuration.setText(view.formatTime(view.mPlayer.getDuration() - position));
    }
}
