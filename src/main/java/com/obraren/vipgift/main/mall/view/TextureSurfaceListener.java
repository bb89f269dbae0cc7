package com.obraren.vipgift.main.mall.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * The player is made once the video's surface exists, and stops when the surface goes.
 */
class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    final ProductMediaView view;

    TextureSurfaceListener(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        view.surface = new Surface(surfaceTexture);
        view.initMedia();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (view.mPlayer != null) {
            view.savedPosition = view.mPlayer.getCurrentPosition();
        }
        view.stop();
        view.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
