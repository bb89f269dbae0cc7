package com.obraren.vipgift.main.mall.holder;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.R;

/**
 * Moves the highlighted dot with the recommendation pager (its position modulo the page count).
 */
class RecommendPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ProductRecommendTopHolder holder;
    private final int pageCount;
    private final boolean hasNextPrice;

    RecommendPageChangeListener(ProductRecommendTopHolder holder, int pageCount, boolean hasNextPrice) {
        this.holder = holder;
        this.pageCount = pageCount;
        this.hasNextPrice = hasNextPrice;
    }

    @Override
    public void onPageSelected(int position) {
        holder.mPosition = position % pageCount;
        for (int i = 0; i < holder.imageViews.length; i++) {
            holder.imageViews[i].setBackgroundResource(i == holder.mPosition
                    ? R.drawable.shape_circle_ff3408_to_fd5228 : R.drawable.shape_circle_e6e6e6);
        }
    }
}
