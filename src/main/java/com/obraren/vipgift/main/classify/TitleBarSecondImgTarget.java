package com.obraren.vipgift.main.classify;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 标题栏第二张图：分类标签条的背景
 */
class TitleBarSecondImgTarget extends CustomTarget<Drawable> {

    private final ClassifyFragment fragment;

    TitleBarSecondImgTarget(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (!fragment.isDestroy && fragment.mTabStripLayout != null) {
            fragment.mTabStripLayout.setBackground(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
