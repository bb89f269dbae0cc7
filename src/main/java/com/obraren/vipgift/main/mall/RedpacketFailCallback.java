package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 拆红包后弹窗里的返现红包取不到
 */
class RedpacketFailCallback implements Response.ErrorListener {
    final OpenRedpacketActivity activity;
    final double mycountPrice;

    RedpacketFailCallback(OpenRedpacketActivity openActivity, double price) {
        activity = openActivity;
        mycountPrice = price;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.jumpRedpacketDialog(false, 0, 0, mycountPrice);
    }
}
