package com.obraren.vipgift.main.saleRanking;

/**
 * 榜单请求发不出或取不到：显示错误页
 */
class ShowLoadErrorRunnable implements Runnable {

    private final RealTimeSaveMoneyLeaderboardActivity activity;

    ShowLoadErrorRunnable(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.mErrorView.show();
        }
    }
}
