package com.obraren.vipgift.main.home.holder;

import androidx.viewpager.widget.ViewPager;

import unnamed.ActionPathUtils;

/**
 * The page the 726x240 banner turns to is shown: its show event is sent (once per item).
 */
class BannerPageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

    private final HomeBanner726a240Holder holder;

    BannerPageChangeHandler(HomeBanner726a240Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), holder.mItems.get(position));
    }
}
