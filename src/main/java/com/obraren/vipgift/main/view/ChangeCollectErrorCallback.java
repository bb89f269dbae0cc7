package com.obraren.vipgift.main.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * Collecting failed: the state stays and the user is told.
 */
class ChangeCollectErrorCallback implements Response.ErrorListener {

    private final MoreOperateLayer layer;

    ChangeCollectErrorCallback(MoreOperateLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.makeText(layer.getContext(), "收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
