package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The hot-sell module's title picture.
 */
class TitleImageTarget extends SimpleTarget<Drawable> {

    private final HomeHotSellHolder holder;

    TitleImageTarget(HomeHotSellHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mTitleImg.setImageDrawable(resource);
    }
}
