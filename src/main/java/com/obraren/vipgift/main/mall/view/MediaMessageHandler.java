package com.obraren.vipgift.main.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Hides the media view's pause button (1) and its off-Wi-Fi notice (2) once their time is up.
 */
class MediaMessageHandler extends Handler {

    final ProductMediaView view;

    MediaMessageHandler(ProductMediaView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.mIvVideoPause.setVisibility(View.INVISIBLE);
            view.pauseShown = false;
        } else if (msg.what == 2) {
            view.mTvNoWifiPlay.setVisibility(View.GONE);
        }
    }
}
