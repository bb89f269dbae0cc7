package com.obraren.vipgift.main.saleRanking;

/**
 * 榜单页显示后稍等再上报一次曝光
 */
class LeaderboardVisibleRunnable implements Runnable {

    private final LeaderboardPageFragment fragment;

    LeaderboardVisibleRunnable(LeaderboardPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadShowStatistics();
    }
}
