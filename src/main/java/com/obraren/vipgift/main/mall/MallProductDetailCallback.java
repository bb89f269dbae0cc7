package com.obraren.vipgift.main.mall;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.business.bean.ProductInfo;

import org.json.JSONObject;

/**
 * 跳转中间页取到的商品：显示价格与红包提示，等着商品的跳转此时进行
 */
class MallProductDetailCallback implements Response.Listener<JSONObject> {
    final CommonMallJumpActivity activity;

    MallProductDetailCallback(CommonMallJumpActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject product = response.optJSONObject("productInfo");
        if (activity.mIsDestory || product == null) {
            return;
        }
        activity.mProductInfo = JSON.parseObject(product.toString(), ProductInfo.class);
        activity.updateViewByProduct();
        JumpHandler handler = (JumpHandler) activity.myHandler;
        if (activity.mWaitToJumpJD || handler.mWaitProduct) {
            activity.mWaitToJumpJD = false;
            handler.jumpShop();
        }
    }
}
