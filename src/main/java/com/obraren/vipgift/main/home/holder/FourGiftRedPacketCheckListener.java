package com.obraren.vipgift.main.home.holder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.home.bean.FourGiftCouponBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The server's answer whether the four-gift red packet may be opened: an open packet shows its
 * coupons, else the user is told it can't be had.
 */
class FourGiftRedPacketCheckListener implements Response.Listener<JSONObject> {

    private final HomeNewUserRedPacketHolder$1 click;

    FourGiftRedPacketCheckListener(HomeNewUserRedPacketHolder$1 click) {
        this.click = click;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray coupons = response.optJSONArray("couponList");
        List<FourGiftCouponBean> couponList = coupons == null ? null
                : JSON.parseArray(coupons.toString(), FourGiftCouponBean.class);
        if (response.optBoolean("canOpen") && couponList != null && !couponList.isEmpty()) {
            click.holder.updateCouponInfo(couponList);
        } else {
            ToastUtils.showSingleToast(click.itemView.getContext().getApplicationContext(), "红包已领取或不可领取");
        }
    }
}
