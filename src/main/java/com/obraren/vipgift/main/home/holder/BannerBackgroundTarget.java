package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The two-column banner module's background picture.
 */
class BannerBackgroundTarget extends SimpleTarget<Bitmap> {

    private final HomeBannerTwoColumnHolder holder;

    BannerBackgroundTarget(HomeBannerTwoColumnHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        holder.mLinearLayout.setBackground(new BitmapDrawable(holder.itemView.getResources(), resource));
    }
}
