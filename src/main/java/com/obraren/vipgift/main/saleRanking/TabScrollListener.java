package com.obraren.vipgift.main.saleRanking;

import android.view.View;

import com.obraren.vipgift.base.view.ObservableHorizontalScrollView;

/**
 * 分类标签条横向滚动：右边还有没露出的标签时显示右侧的白色渐隐，滚到最右边时收起
 */
class TabScrollListener implements ObservableHorizontalScrollView.ScrollViewListener {

    private final RealTimeSaveMoneyLeaderboardActivity activity;

    TabScrollListener(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        activity.mWhiteGradientLayout.setVisibility(scrollView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }
}
