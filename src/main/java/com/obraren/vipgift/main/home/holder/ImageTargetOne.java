package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * The first picture of the three-image module; its shadow shows once the picture is in.
 */
class ImageTargetOne extends DrawableImageViewTarget {

    private final HomeGoodsThreeImageHolder holder;

    ImageTargetOne(HomeGoodsThreeImageHolder holder, ImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        super.setResource(resource);
        if (resource != null) {
            holder.mShadowOne.setVisibility(View.VISIBLE);
        }
    }
}
