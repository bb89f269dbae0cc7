package com.obraren.vipgift.main.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Bolds the selected tab of a VipgiftSmartTabLayout as its pager turns.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final VipgiftSmartTabLayout tabLayout;
    private final int pagerCount;

    PageChangeListener(VipgiftSmartTabLayout tabLayout, int pagerCount) {
        this.tabLayout = tabLayout;
        this.pagerCount = pagerCount;
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout.isSelectAutoBold()) {
            tabLayout.updateTabBold(position, pagerCount);
        }
    }
}
