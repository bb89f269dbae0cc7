package com.obraren.vipgift.main.classify;

/**
 * 页面显示后稍等再上报一次曝光
 */
class DelayedStatisticsTask implements Runnable {

    private final ClassifyPageFragment fragment;

    DelayedStatisticsTask(ClassifyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadShowStatistics();
    }
}
