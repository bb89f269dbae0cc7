package com.obraren.vipgift.main.main.view;

import android.view.View;

/**
 * tab 栏背景图按背景 view 的高度加载：高度变了就重新加载
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {

    final MainTabLayout tabLayout;

    LayoutChangeListener(MainTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            tabLayout.loadBgImage();
        }
    }
}
