package com.obraren.vipgift.main.home.holder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.main.home.bean.RedPacketBean;

import org.json.JSONObject;

/**
 * The red-packet activity's state arrived: the card shows it.
 */
class RedpacketDataCallback implements Response.Listener<JSONObject> {

    private final HomeActivityRedpacketHolder holder;

    RedpacketDataCallback(HomeActivityRedpacketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        holder.mRedPacketBean = JSON.parseObject(response.toString(), RedPacketBean.class);
        holder.updateView();
    }
}
