package com.obraren.vipgift.main.home.holder;

import androidx.viewpager.widget.ViewPager;

/**
 * Once the user pages the one-line icons, the peek animation has done its job and is not played
 * again.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final HomeIconOneLineViewPagerHolder holder;

    PageChangeListener(HomeIconOneLineViewPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        holder.mDefaultSP.putBoolean("pie_chart_animator_whether_done", true);
        holder.mDefaultSP.commit();
    }
}
