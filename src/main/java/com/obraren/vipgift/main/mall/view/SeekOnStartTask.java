package com.obraren.vipgift.main.mall.view;

/**
 * Seeks once to the position asked for before playback started.
 */
class SeekOnStartTask implements Runnable {

    final ProductMediaView view;
    private final int position;

    SeekOnStartTask(ProductMediaView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        if (view.mPlayer != null) {
            view.mPlayer.seekTo(position);
        }
        view.pendingSeekPosition = -1;
    }
}
