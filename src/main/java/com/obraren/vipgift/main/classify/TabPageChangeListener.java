package com.obraren.vipgift.main.classify;

import androidx.viewpager.widget.ViewPager;

/**
 * 叶子分类页换了排序：之后的页不再算首次进入
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ClassifySecondActivity activity;

    TabPageChangeListener(ClassifySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.isFirst = false;
    }
}
