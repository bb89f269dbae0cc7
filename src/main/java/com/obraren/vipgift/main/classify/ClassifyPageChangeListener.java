package com.obraren.vipgift.main.classify;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页：告诉新旧两页选中与否，首个 tab（今日推荐）的文字和下划线随之变化，二楼只在首页可下拉
 */
class ClassifyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ClassifyFragment fragment;
    private int lastPosition;

    ClassifyPageChangeListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.mFragmentList != null) {
            if (lastPosition < fragment.mFragmentList.size() && lastPosition != position) {
                fragment.mFragmentList.get(lastPosition).onUnSelected();
            }
            if (position < fragment.mFragmentList.size()) {
                fragment.mFragmentList.get(position).onSelected();
            }
        }
        lastPosition = position;
        boolean first = position == 0 && fragment.isShowFirstTab;
        fragment.mFirstTabTx.setSelected(first);
        fragment.mFirstTabBottomLine.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        if (fragment.isNeedTwoLevel) {
            fragment.setEnableTwoLevel(position == 0);
        }
    }
}
