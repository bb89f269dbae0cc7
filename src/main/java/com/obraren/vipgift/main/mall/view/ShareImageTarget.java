package com.obraren.vipgift.main.mall.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the product picture into the poster that is shared as an image.
 */
class ShareImageTarget extends CustomTarget<Drawable> {

    final ProductShareLayer layer;

    ShareImageTarget(ProductShareLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        layer.viewCacheImage.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
