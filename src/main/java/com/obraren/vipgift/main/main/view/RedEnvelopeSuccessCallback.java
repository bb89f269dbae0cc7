package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 新人红包领到：结束登录中，弹出红包金额，结束授权
 */
class RedEnvelopeSuccessCallback implements Response.Listener<JSONObject> {

    final MainAuthoDialog dialog;

    RedEnvelopeSuccessCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.loggingIn = false;
        if (dialog.detached) {
            return;
        }
        dialog.trackAuthStep("red_envelope_success", null);
        RedpacketDialog redpacketDialog = new RedpacketDialog(dialog.getContext());
        redpacketDialog.setMoney(response.optDouble("money"));
        redpacketDialog.show();
        dialog.finishAuthorization();
    }
}
