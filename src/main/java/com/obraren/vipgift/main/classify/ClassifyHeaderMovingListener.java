package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;

import unnamed.TwoFloorStatisticsBean;

/**
 * 下拉时搜索栏随之淡出（拉过一个标题栏高度就全透明），松开收回后复原；开始下拉时记一次二楼统计
 */
class ClassifyHeaderMovingListener implements VipgiftTwoLevelHeaderSmartRefreshLayout.OnHeaderMovingListener {

    private final ClassifyFragment fragment;
    private final int titleBarHeight;
    private boolean pulling;

    ClassifyHeaderMovingListener(ClassifyFragment fragment, int titleBarHeight) {
        this.fragment = fragment;
        this.titleBarHeight = titleBarHeight;
    }

    @Override
    public void onHeaderMoving(int offset, boolean isDragging) {
        float alpha = Math.max(0f, 1f - (float) offset / titleBarHeight);
        if (fragment.mSearchBar != null) {
            fragment.mSearchBar.setAlpha(alpha);
        }
        if (offset > 0 && isDragging && !pulling && fragment.twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
            TwoFloorStatisticsBean event = new TwoFloorStatisticsBean();
            event.activity_state = "下拉";
            event.activity_state_order = 1;
            OperationStatistics.trackTwoFloor(event);
        }
        pulling = offset > 0;
    }
}
