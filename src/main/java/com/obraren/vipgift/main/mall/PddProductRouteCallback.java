package com.obraren.vipgift.main.mall;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ThreadUtils;

/**
 * 拿到拼多多的推广页：在隐藏的网页里打开，由它拉起拼多多
 */
class PddProductRouteCallback implements Response.Listener<JSONObject> {
    final ProductJumpPddAppActivity activity;

    PddProductRouteCallback(ProductJumpPddAppActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        String url = response.optString("url");
        if (activity.isFinishing() || activity.mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ThreadUtils.runInUIThread(new ShowNoDataViewTask(activity));
            return;
        }
        activity.mIsError = false;
        activity.mJumpPddAppUrl = url;
        activity.mWebView.loadUrl(url);
    }
}
