package com.obraren.vipgift.main.classify;

/**
 * 排序页显示后稍等再上报一次曝光
 */
class DelayedShowStatisticsTask implements Runnable {

    private final ClassifySecondPageFragment fragment;

    DelayedShowStatisticsTask(ClassifySecondPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadShowStatistics();
    }
}
