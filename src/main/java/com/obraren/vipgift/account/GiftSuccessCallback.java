package com.obraren.vipgift.account;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 新用户礼包的页面：关闭邀请码页后跳转到那里
 */
class GiftSuccessCallback implements Response.Listener<JSONObject> {

    private final InputInviteCodeActivity mActivity;

    GiftSuccessCallback(InputInviteCodeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        mActivity.mRedirectUrl = response.optString("redirectUrl");
    }
}
