package com.obraren.vipgift.main.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ProductCollectEvent;

/**
 * The server collected or un-collected the layer's product: keeps the new state, tells the user,
 * closes the layer and tells the collect tab (the product itself when the layer has it, else that
 * its list changed).
 */
class ChangeCollectCallback implements Response.Listener<JSONObject> {

    private final MoreOperateLayer layer;

    ChangeCollectCallback(MoreOperateLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResponse(JSONObject response) {
        layer.productIsCollect = response.optBoolean("collected");
        layer.collectButton.setText(layer.productIsCollect ? "已收藏" : "收藏");
        ToastUtils.makeText(layer.getContext(), layer.productIsCollect ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
        layer.hide();
        EventBus.getDefault().post(layer.productInfo != null
                ? new ProductCollectEvent(layer.productIsCollect ? 1 : 2, layer.productInfo)
                : new ProductCollectEvent(3));
    }
}
