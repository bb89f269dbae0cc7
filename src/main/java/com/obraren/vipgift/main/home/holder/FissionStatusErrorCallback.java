package com.obraren.vipgift.main.home.holder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ActionPathUtils;

/**
 * The fission state could not be had: the item's own action opens.
 */
class FissionStatusErrorCallback implements Response.ErrorListener {

    private final HomeZeroFissionHolder holder;

    FissionStatusErrorCallback(HomeZeroFissionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActionPathUtils.handleClick(holder.mImageView.getContext(), holder.mBean);
    }
}
