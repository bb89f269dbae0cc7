package com.obraren.vipgift.main.categoryRanking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;

/**
 * 翻页：总榜那一格（首个 tab）的文字和下划线随之变化，选中的那页上报一次曝光
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final CategoryRankingActivity mActivity;

    PageChangeListener(CategoryRankingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        mActivity.mFirstTabTx.setSelected(position == 0);
        mActivity.mFirstTabBottomLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        Object page = ((ClassifyPageAdapter) mActivity.mViewPager.getAdapter()).getItem(position);
        if (page instanceof CategoryRankingPageFragment) {
            ((CategoryRankingPageFragment) page).uploadShowStatistics();
        }
    }
}
