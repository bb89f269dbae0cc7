package com.obraren.vipgift.main.classify;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 二楼下拉按钮的图：配置的图，取不到时用默认图（请求的 error/fallback）
 */
class DropDownIconTarget extends CustomTarget<Drawable> {

    private final ClassifyFragment fragment;

    DropDownIconTarget(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (fragment.mIvTwoLevelDropDown != null) {
            fragment.mIvTwoLevelDropDown.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (fragment.mIvTwoLevelDropDown != null && errorDrawable != null) {
            fragment.mIvTwoLevelDropDown.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
