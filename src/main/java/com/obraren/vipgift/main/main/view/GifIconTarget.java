package com.obraren.vipgift.main.main.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 底部 tab 的动图图标：加载好后记进图标表并开始播放
 */
class GifIconTarget extends CustomTarget<GifDrawable> {

    final MainTabView tabView;
    final HashMap<Integer, Drawable> iconMap;
    final int tabId;
    final GifImageView imageView;

    GifIconTarget(MainTabView tabView, HashMap iconMap, int tabId, GifImageView imageView) {
        this.tabView = tabView;
        this.iconMap = iconMap;
        this.tabId = tabId;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (iconMap != null && iconMap.get(tabId) != null) {
            imageView.setImageDrawable(iconMap.get(tabId));
        }
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        if (iconMap != null) {
            iconMap.put(tabId, resource);
        }
        imageView.setImageDrawable(resource);
        resource.start();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
