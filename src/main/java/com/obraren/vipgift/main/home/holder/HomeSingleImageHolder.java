/*
 * Shows one full-width image as the whole list item. The root view must be an ImageView, and the
 * constructor ensures it has layout params so the bind overloads can set a height.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class HomeSingleImageHolder extends RecyclerView.ViewHolder {
    public HomeSingleImageHolder(View itemView) {
        super(itemView);

        if (itemView.getLayoutParams() == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; later height changes write
            // into these params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        }
        ((ImageView)itemView).setScaleType(ImageView.ScaleType.FIT_XY);
        itemView.setBackgroundColor(0xfff2f2f2);
    }

    public void bindData(String img) {
        // An empty URL leaves the previous image in place on a recycled holder.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(itemView.getContext())
                    .load(img)
                    .into((ImageView)itemView);
        }
    }

    public void bindData(String img, int height) {
        if (!TextUtils.isEmpty(img)) {
            Glide.with(itemView.getContext())
                    .load(img)
                    .into((ImageView)itemView);
            // The height is applied only when a URL is given; an empty URL keeps the earlier
            // height.
            itemView.getLayoutParams().height = height;
        }
    }

    /**
     * A local resource is always set, so unlike the URL overloads this one always changes both
     * image and height.
     */
    public void bindData(int imgResId, int height) {
        ((ImageView)itemView).setImageResource(imgResId);
        itemView.getLayoutParams().height = height;
    }
}
