package com.obraren.vipgift.main.mall;

import android.view.View;

import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 红包用在了订单上
 */
class UseRedpacketSuccessCallback implements Response.Listener<JSONObject> {
    final UseRedPacketActivity$2 listener;
    final View view;

    UseRedpacketSuccessCallback(UseRedPacketActivity$2 clickListener, View clickedView) {
        listener = clickListener;
        view = clickedView;
    }

    @Override
    public void onResponse(JSONObject response) {
        ToastUtils.showSingleToast(view.getContext(), "红包使用成功");
    }
}
