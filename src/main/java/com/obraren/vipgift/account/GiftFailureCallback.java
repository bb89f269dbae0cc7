package com.obraren.vipgift.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.Logger;

/**
 * 没有新用户礼包：关闭邀请码页时不跳转
 */
class GiftFailureCallback implements Response.ErrorListener {

    private final InputInviteCodeActivity mActivity;

    GiftFailureCallback(InputInviteCodeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mActivity.mRedirectUrl = null;
        Logger.info("getNewUserGift " + error.getMessage());
    }
}
