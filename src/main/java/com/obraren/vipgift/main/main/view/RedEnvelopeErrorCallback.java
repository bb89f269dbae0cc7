package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ThreadUtils;

/**
 * 新人红包领取失败：提示失败（页面还在时），结束授权
 */
class RedEnvelopeErrorCallback implements Response.ErrorListener {

    final MainAuthoDialog dialog;

    RedEnvelopeErrorCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.loggingIn = false;
        dialog.trackAuthStep("red_envelope_error", error.getMessage());
        if (!dialog.detached) {
            ThreadUtils.runInUIThread(new ShowErrorRunnable(dialog));
        }
    }
}
