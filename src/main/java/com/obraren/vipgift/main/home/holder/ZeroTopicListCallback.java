package com.obraren.vipgift.main.home.holder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.business.bean.ProductInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The zero-buy topic's products arrived: the first pair shows and the pairs start turning.
 */
class ZeroTopicListCallback implements Response.Listener<JSONObject> {

    private final HomeZeroTopicHolder holder;

    ZeroTopicListCallback(HomeZeroTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        holder.mIsLoadDataing = false;
        JSONArray list = response.optJSONArray("productList");
        if (list == null || list.length() == 0 || holder.checkDestory()) {
            return;
        }
        holder.mProductList = JSON.parseArray(list.toString(), ProductInfo.class);
        holder.mNextGroup = 0;
        holder.myHandler.removeMessages(UpdateDataHandler.UPDATE_DATA);
        holder.myHandler.sendEmptyMessage(UpdateDataHandler.UPDATE_DATA);
    }
}
