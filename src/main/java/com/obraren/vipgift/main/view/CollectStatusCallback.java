package com.obraren.vipgift.main.view;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The server's answer whether the layer's product is collected: keeps it and labels the button.
 */
class CollectStatusCallback implements Response.Listener<JSONObject> {

    private final MoreOperateLayer layer;

    CollectStatusCallback(MoreOperateLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResponse(JSONObject response) {
        layer.productIsCollect = response.optBoolean("collected");
        layer.collectButton.setText(layer.productIsCollect ? "已收藏" : "收藏");
    }
}
