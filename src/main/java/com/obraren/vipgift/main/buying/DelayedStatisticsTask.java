package com.obraren.vipgift.main.buying;

/**
 * 页面显示后稍等再上报一次曝光
 */
class DelayedStatisticsTask implements Runnable {

    private final LinkageFragment fragment;

    DelayedStatisticsTask(LinkageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadShowStatistics();
    }
}
