package com.obraren.vipgift.main.home.holder;

import androidx.viewpager.widget.ViewPager;

import unnamed.ActionPathUtils;

/**
 * The page the large banner turns to is shown: its show event is sent (once per item).
 */
class LargeBannerPageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

    private final HomeBannerLargeHolder holder;

    LargeBannerPageChangeHandler(HomeBannerLargeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
