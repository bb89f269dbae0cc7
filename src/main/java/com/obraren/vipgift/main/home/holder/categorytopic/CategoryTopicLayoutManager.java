package com.obraren.vipgift.main.home.holder.categorytopic;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The category topic's products in a grid that doesn't scroll on its own (the feed scrolls).
 */
class CategoryTopicLayoutManager extends GridLayoutManager {

    CategoryTopicLayoutManager(RecyclerView.ViewHolder holder, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
