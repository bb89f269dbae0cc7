package com.obraren.vipgift.main.main.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 底部 tab 的静态图标：加载好后记进图标表（按 tab id），加载前和失败时先用表里已有的图标
 */
class IconTarget extends CustomTarget<Drawable> {

    final MainTabView tabView;
    final HashMap<Integer, Drawable> iconMap;
    final int tabId;
    final GifImageView imageView;

    IconTarget(MainTabView tabView, HashMap iconMap, int tabId, GifImageView imageView) {
        this.tabView = tabView;
        this.iconMap = iconMap;
        this.tabId = tabId;
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        showCached();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        showCached();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (iconMap != null) {
            iconMap.put(tabId, resource);
        }
        imageView.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    final void showCached() {
        if (iconMap != null && iconMap.get(tabId) != null) {
            imageView.setImageDrawable(iconMap.get(tabId));
        }
    }
}
