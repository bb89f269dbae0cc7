package com.obraren.vipgift.main.collectCenter.holder;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * Uncollecting failed: the row stays and the user is told.
 */
final class CollectErrorListener implements Response.ErrorListener {

    private final CollectProductHolder holder;

    CollectErrorListener(CollectProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.makeText(holder.itemView.getContext(), "取消收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
