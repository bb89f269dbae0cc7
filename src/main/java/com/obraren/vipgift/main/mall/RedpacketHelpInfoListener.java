package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 好友助力进度：剩余时间、还差几位好友、还差多少钱和进度
 */
class RedpacketHelpInfoListener implements Response.Listener<JSONObject> {
    final OrderRedpacketDetailActivity activity;

    RedpacketHelpInfoListener(OrderRedpacketDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mTotalAmount = (float) response.optDouble("totalAmount");
        activity.mCurrentAmount = (float) response.optDouble("currentAmount");
        activity.setData(response.optLong("remainingTime"), response.optInt("remainingFriend"),
                (float) response.optDouble("remainingAmount"), activity.mTotalAmount, activity.mCurrentAmount);
    }
}
