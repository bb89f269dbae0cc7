package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The module's background picture of HomeGridTwoHolder, set as the background of its cells' layout.
 */
class GridTwoBackgroundTarget extends SimpleTarget<Bitmap> {

    private final HomeGridTwoHolder holder;

    GridTwoBackgroundTarget(HomeGridTwoHolder holder, int width, int height) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        holder.mLayoutBg.setBackground(new BitmapDrawable(holder.itemView.getResources(), resource));
    }
}
