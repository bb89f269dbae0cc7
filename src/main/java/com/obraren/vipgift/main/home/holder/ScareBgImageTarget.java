package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The flash-sale module's background picture.
 */
class ScareBgImageTarget extends SimpleTarget<Bitmap> {

    private final HomeScareBuyingV2Holder holder;

    ScareBgImageTarget(HomeScareBuyingV2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        holder.itemView.setBackground(new BitmapDrawable(holder.itemView.getResources(), resource));
    }
}
