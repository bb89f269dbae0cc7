package com.obraren.vipgift.main.saleRanking;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 榜单取不到：收起加载，显示错误页（可重试）
 */
class DataLoadErrorCallback implements Response.ErrorListener {

    private final RealTimeSaveMoneyLeaderboardActivity activity;

    DataLoadErrorCallback(RealTimeSaveMoneyLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            new ShowLoadErrorRunnable(activity).run();
        }
    }
}
