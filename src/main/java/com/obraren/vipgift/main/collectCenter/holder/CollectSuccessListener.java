package com.obraren.vipgift.main.collectCenter.holder;

import android.widget.Toast;

import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ProductCollectEvent;

/**
 * The server changed the row's collect state: an uncollected product leaves the collect list.
 */
final class CollectSuccessListener implements Response.Listener<JSONObject> {

    private final CollectProductHolder holder;

    CollectSuccessListener(CollectProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        boolean collected = response.optBoolean("collected");
        ToastUtils.makeText(holder.itemView.getContext(), collected ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
        if (!collected && holder.mInfoBean != null) {
            EventBus.getDefault().post(new ProductCollectEvent(2, holder.mInfoBean));
        }
    }
}
