package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The zero-buy topic's second product of the shown pair.
 */
class Product2ImageTarget extends SimpleTarget<Drawable> {

    private final HomeZeroTopicHolder holder;

    Product2ImageTarget(HomeZeroTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mIvProduct2.setImageDrawable(resource);
    }
}
