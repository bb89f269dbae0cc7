package com.obraren.vipgift.main.classify;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 标题栏第一张图：顶部背景
 */
class TitleBarFirstImgTarget extends CustomTarget<Drawable> {

    private final ClassifyFragment fragment;

    TitleBarFirstImgTarget(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (!fragment.isDestroy && fragment.mLayoutTopBgImg != null) {
            fragment.mLayoutTopBgImg.setBackground(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
