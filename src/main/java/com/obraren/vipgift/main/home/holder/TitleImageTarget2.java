package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The flash-sale module's title picture.
 */
class TitleImageTarget2 extends SimpleTarget<Drawable> {

    private final HomeScareBuyingV2Holder holder;

    TitleImageTarget2(HomeScareBuyingV2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mTitleImg.setImageDrawable(resource);
    }
}
