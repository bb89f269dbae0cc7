package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拆红包后弹窗里的返现红包：待用红包的总额和最近一个到期的剩余时间
 */
class RedpacketSuccessCallback implements Response.Listener<JSONObject> {
    final OpenRedpacketActivity activity;
    final String productId;
    final double mycountPrice;

    RedpacketSuccessCallback(OpenRedpacketActivity openActivity, String id, double price) {
        activity = openActivity;
        productId = id;
        mycountPrice = price;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray redpacks = response.optJSONArray("redpacks");
        double total = 0;
        long nextTime = 0;
        for (int i = 0; redpacks != null && i < redpacks.length(); i++) {
            JSONObject redpack = redpacks.optJSONObject(i);
            total += redpack.optDouble("receivedValue", 0);
            long remain = redpack.optLong("remainTime");
            if (nextTime == 0 || remain > 0 && remain < nextTime) {
                nextTime = remain;
            }
        }
        activity.jumpRedpacketDialog(total > 0, total, nextTime, mycountPrice);
    }
}
