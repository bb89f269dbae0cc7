package com.obraren.vipgift.main.search.view;

import androidx.viewpager.widget.ViewPager;

class SearchResultPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SearchResultLayout layout;

    SearchResultPageChangeListener(SearchResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        layout.selectTab(position);
        if (position == 1 && layout.mSearchStarted) {
            layout.mCouponFragment.search(layout.mKeyWord, layout.mRecommendKey);
        }
    }
}
