package com.obraren.vipgift.main.mall;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 购买记录上报的结果：页面不需要它
 */
public class AddBuyRecordCallback implements Response.Listener<JSONObject> {
    final Activity activity;

    public AddBuyRecordCallback(Activity host) {
        activity = host;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
