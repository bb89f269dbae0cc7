package com.obraren.vipgift.main.mall.self;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The buy record needs no answer: the page has already moved on to paying.
 */
class BuyRecordCallback implements Response.Listener<JSONObject> {

    final SelfProductDetailActivity activity;

    BuyRecordCallback(SelfProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
