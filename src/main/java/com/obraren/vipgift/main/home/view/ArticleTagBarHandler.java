package com.obraren.vipgift.main.home.view;

import android.os.Handler;
import android.os.Looper;

/**
 * The tag bar's main-thread handler.
 */
class ArticleTagBarHandler extends Handler {

    private final ArticleTagBar bar;

    ArticleTagBarHandler(ArticleTagBar bar) {
        super(Looper.getMainLooper());
        this.bar = bar;
    }
}
