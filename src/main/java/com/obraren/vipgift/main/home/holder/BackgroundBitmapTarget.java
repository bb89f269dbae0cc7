package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The red-packet module's background picture, behind its started state.
 */
class BackgroundBitmapTarget extends SimpleTarget<Bitmap> {

    private final HomeActivityRedpacketHolder holder;

    BackgroundBitmapTarget(HomeActivityRedpacketHolder holder, int width, int height) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        holder.mStartedLayout.setBackground(new BitmapDrawable(holder.itemView.getResources(), resource));
    }
}
