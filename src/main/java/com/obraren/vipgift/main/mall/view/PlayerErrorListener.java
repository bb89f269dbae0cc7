package com.obraren.vipgift.main.mall.view;

import android.media.MediaPlayer;
import android.view.View;

/**
 * A video that can't be played leaves the thumbnail with the play button, which tries again.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final ProductMediaView view;

    PlayerErrorListener(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        view.preparing = false;
        view.prepared = false;
        view.mLoading.setVisibility(View.INVISIBLE);
        view.mIvThumbnail.setVisibility(View.VISIBLE);
        view.mIvVideoPlay.setVisibility(View.VISIBLE);
        mp.reset();
        try {
            mp.setDataSource(view.url);
            mp.setSurface(view.surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
