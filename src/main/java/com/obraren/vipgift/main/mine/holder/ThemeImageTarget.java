package com.obraren.vipgift.main.mine.holder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 头部主题图下载好后作头部背景
 */
class ThemeImageTarget extends CustomTarget<Drawable> {

    final MineBasicInfoHolder holder;

    ThemeImageTarget(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        holder.mTmpTopView.setBackground(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
