package com.obraren.vipgift.main.home.holder;

import androidx.viewpager.widget.ViewPager;

import unnamed.ActionPathUtils;

/**
 * The page the small banner turns to is shown: its show event is sent (once per item).
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final HomeBannerSmallHolder holder;

    BannerPageChangeListener(HomeBannerSmallHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
