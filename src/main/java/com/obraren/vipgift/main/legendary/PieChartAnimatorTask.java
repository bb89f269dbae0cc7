package com.obraren.vipgift.main.legendary;

/**
 * 首页图标行的引导动画（饼图）：列表还在时让图标行播一次
 */
class PieChartAnimatorTask implements Runnable {

    private final LegendaryCouponFragment fragment;

    PieChartAnimatorTask(LegendaryCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroy && fragment.mAdapter != null) {
            fragment.mAdapter.startPieChartAnimator();
        }
    }
}
