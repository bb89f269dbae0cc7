package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The zero-buy topic's background picture.
 */
class BgImageTarget extends SimpleTarget<Drawable> {

    private final HomeZeroTopicHolder holder;

    BgImageTarget(HomeZeroTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mBgView.setBackground(resource);
    }
}
