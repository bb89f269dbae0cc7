package com.obraren.vipgift.main.mall.view;

import android.media.MediaPlayer;
import android.view.View;

/**
 * At the end the thumbnail and the play button come back; playing again starts from the beginning.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final ProductMediaView view;

    PlaybackCompletionListener(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.savedPosition = 0;
        view.mProgress.setProgress(view.mProgress.getMax());
        view.mIvThumbnail.setVisibility(View.VISIBLE);
        view.mIvVideoPlay.setVisibility(View.VISIBLE);
    }
}
