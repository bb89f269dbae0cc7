package com.obraren.vipgift.main.saleRanking;

import com.obraren.vipgift.main.home.view.ArticleTagLayer;

/**
 * 全部分类层里点选一个分类：翻到那个分类的榜单页
 */
class TagSelectListener implements ArticleTagLayer.OnTagItemSelectListener {

    private final RealTimeSaveMoneyLeaderboardActivity activity;

    TagSelectListener(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagItemSelect(int index) {
        activity.mViewPager.setCurrentItem(index);
    }
}
