package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The zero-buy topic's first product of the shown pair.
 */
class Product1ImageTarget extends SimpleTarget<Drawable> {

    private final HomeZeroTopicHolder holder;

    Product1ImageTarget(HomeZeroTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mIvProduct1.setImageDrawable(resource);
    }
}
