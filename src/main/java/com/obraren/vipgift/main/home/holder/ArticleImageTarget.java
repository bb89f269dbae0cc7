package com.obraren.vipgift.main.home.holder;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * The article's picture, shown in the holder's image view.
 */
class ArticleImageTarget extends DrawableImageViewTarget {

    ArticleImageTarget(HomeArticleHolder holder, ImageView view) {
        super(view);
    }
}
