package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 新人现金豆领取失败：记下失败
 */
class NewUserGoldErrorCallback implements Response.ErrorListener {

    final MainAuthoDialog dialog;

    NewUserGoldErrorCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.trackAuthStep("new_user_gold_error", error.getMessage());
    }
}
