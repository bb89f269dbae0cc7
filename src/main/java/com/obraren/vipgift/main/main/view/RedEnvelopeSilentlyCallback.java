package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 授权弹窗不在时登录成功，悄悄领到新人红包：只记下
 */
class RedEnvelopeSilentlyCallback implements Response.Listener<JSONObject> {

    final MainAuthoDialog dialog;

    RedEnvelopeSilentlyCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.trackAuthStep("red_envelope_silently", response.optString("money"));
    }
}
