package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obraren.vipgift.main.R;

/**
 * The spike card's background: set when it arrives (if the card still shows the same module),
 * a plain white card when it can't be had.
 */
class ImageLoadListener implements RequestListener<Drawable> {

    private final HomeLimitedTimeSpikeHolder holder;
    private final String imgUrl;

    ImageLoadListener(HomeLimitedTimeSpikeHolder holder, String imgUrl) {
        this.holder = holder;
        this.imgUrl = imgUrl;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.content.post(() -> {
            if (imgUrl == null ? holder.content.getTag() == null : imgUrl.equals(holder.content.getTag())) {
                holder.content.setBackgroundResource(R.drawable.corners_8_solid_ffffff);
            }
        });
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.content.post(() -> {
            if (imgUrl != null && imgUrl.equals(holder.content.getTag())) {
                holder.content.setBackground(resource);
            }
        });
        return false;
    }
}
