package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The bug-price module's background picture.
 */
class TaoBaoBgImageTarget extends SimpleTarget<Drawable> {

    private final HomeTaoBaoBugPriceProductHolder holder;

    TaoBaoBgImageTarget(HomeTaoBaoBugPriceProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.itemView.setBackground(resource);
    }
}
