package com.obraren.vipgift.main.mall.view;

/**
 * After a re-attach, playback goes on from where the surface was lost.
 */
class ResumePlayTask implements Runnable {

    final ProductMediaView view;

    ResumePlayTask(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mPlayer != null && view.savedPosition > 0) {
            view.mPlayer.seekTo(view.savedPosition);
        }
    }
}
