package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 零元购返现规则的说明
 */
class ZeroRuleCallback implements Response.Listener<JSONObject> {
    final CommonMallJumpActivity activity;

    ZeroRuleCallback(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!activity.mIsDestory) {
            activity.mTvRuleZeroDesc.setText(response.optString("zeroRule"));
        }
    }
}
