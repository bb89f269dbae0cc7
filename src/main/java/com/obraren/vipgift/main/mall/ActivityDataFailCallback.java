package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 拆红包后的活动弹窗数据取不到
 */
class ActivityDataFailCallback implements Response.ErrorListener {
    final OpenRedpacketActivity activity;
    final double mycountPrice;

    ActivityDataFailCallback(OpenRedpacketActivity openActivity, double price) {
        activity = openActivity;
        mycountPrice = price;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.jumpActivityDialog(false, null, null, mycountPrice);
    }
}
