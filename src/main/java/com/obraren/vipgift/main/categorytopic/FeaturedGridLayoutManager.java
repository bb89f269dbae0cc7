package com.obraren.vipgift.main.categorytopic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The featured categories' grid: it lies in the ranking list's footer, so the list scrolls and
 * the grid doesn't.
 */
class FeaturedGridLayoutManager extends GridLayoutManager {

    FeaturedGridLayoutManager(View view, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
