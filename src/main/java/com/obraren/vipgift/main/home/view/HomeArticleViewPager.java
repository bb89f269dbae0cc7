package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The article section's pager: one article list a page.
 */
public class HomeArticleViewPager extends ViewPager {

    public HomeArticleViewPager(Context context) {
        super(context);
    }

    public HomeArticleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
