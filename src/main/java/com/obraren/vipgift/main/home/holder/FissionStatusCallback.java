package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.json.JSONObject;

import unnamed.ActionPathUtils;

/**
 * The zero-buy fission page the user should see (by how far they got) is opened, else the item's
 * own action.
 */
class FissionStatusCallback implements Response.Listener<JSONObject> {

    private final HomeZeroFissionHolder holder;

    FissionStatusCallback(HomeZeroFissionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        String jumpUrl = response.optString("jumpUrl");
        if (TextUtils.isEmpty(jumpUrl)) {
            ActionPathUtils.handleClick(holder.mImageView.getContext(), holder.mBean);
        } else {
            NavigationUtils.navigation(jumpUrl, holder.mImageView.getContext());
        }
    }
}
