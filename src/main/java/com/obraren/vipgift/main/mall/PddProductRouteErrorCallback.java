package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ThreadUtils;

/**
 * 取不到拼多多的推广页
 */
class PddProductRouteErrorCallback implements Response.ErrorListener {
    final ProductJumpPddAppActivity activity;

    PddProductRouteErrorCallback(ProductJumpPddAppActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ThreadUtils.runInUIThread(new ShowNoDataViewTask(activity));
    }
}
