package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 拆红包后的活动弹窗数据（跳转地址和标题）
 */
class ActivityDataSuccessCallback implements Response.Listener<JSONObject> {
    final OpenRedpacketActivity activity;
    final double mycountPrice;

    ActivityDataSuccessCallback(OpenRedpacketActivity openActivity, double price) {
        activity = openActivity;
        mycountPrice = price;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.jumpActivityDialog(true, response.optString("jumpUrl"), response.optString("popTitle"), mycountPrice);
    }
}
