package com.obraren.vipgift.main.mall;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

import org.json.JSONObject;

/**
 * 商品的返利红包：还没用过时记下，红包提示显示红包面额
 */
class RedpacketCouponCallback implements Response.Listener<JSONObject> {
    final CommonMallJumpActivity activity;

    RedpacketCouponCallback(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject coupon = response.optJSONObject("couponInfo");
        if (activity.mIsDestory || coupon == null || response.optBoolean("used")) {
            return;
        }
        activity.mCouponInfo = JSON.parseObject(coupon.toString(), CouponInfo.class);
        activity.mTvRedPacket.setText("下单可用" + activity.mCouponInfo.getCouponValue() + "元返利红包");
        activity.mTvRedPacket.setVisibility(View.VISIBLE);
    }
}
