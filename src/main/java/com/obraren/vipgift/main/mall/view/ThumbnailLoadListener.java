package com.obraren.vipgift.main.mall.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The loader spins until the thumbnail is in (or failed), unless the video is already loading.
 */
class ThumbnailLoadListener implements RequestListener<Drawable> {

    final ProductMediaView view;

    ThumbnailLoadListener(ProductMediaView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    private void hideLoading() {
        if (!view.preparing) {
            view.mLoading.setVisibility(View.INVISIBLE);
        }
    }
}
