/*
 * Shows one product detail image per list row at full screen width. The constructor gives the row
 * a provisional square height. When Glide delivers the drawable, setResource recomputes the height
 * from the image's own aspect ratio and then sets the drawable.
 */
package com.obraren.vipgift.main.mall.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.obraren.vipgift.base.utils.ScreenUtils2;

public class ProductDetailImgHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public ProductDetailImgHolder(View itemView) {
        super(itemView);

        imageView = (ImageView) itemView;

        //设置宽高为1:1
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Until the image loads, the row is square: 1080 x 1080 on a 1080 px wide screen.
        layoutParams.height = ScreenUtils2.getScreenWidth();
    }

    public void bindData(String url) {
        Glide.with(imageView.getContext()).load(url).into(new ImageViewTarget<Drawable>(imageView) {

            @Override
            protected void setResource(@Nullable Drawable resource) {
                int width = ScreenUtils2.getScreenWidth();
                int height;
                // A null resource, from a cleared or failed load, falls back to a square row.
                if (resource == null) {
                    height = width;
                } else {
                    //按原图的比列计算
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    // Integer math scales the image to the screen width: a 750x1500 image on a
                    // 1080 px screen gives 1080*1500/750 = 2160 px.
                    height = width * intrinsicHeight / intrinsicWidth;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The height is recomputed for each loaded image because rows are recycled and
                // must not keep a previous image's height.
                layoutParams.height = height;
                imageView.setImageDrawable(resource);
            }
        });
    }
}
