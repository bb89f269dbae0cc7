package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查不到商品的返利红包：不提示红包
 */
class RedpacketErrorCallback implements Response.ErrorListener {
    final CommonMallJumpActivity activity;

    RedpacketErrorCallback(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!activity.mIsDestory) {
            activity.mCouponInfo = null;
        }
    }
}
