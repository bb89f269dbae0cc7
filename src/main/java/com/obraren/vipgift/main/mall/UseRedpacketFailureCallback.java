package com.obraren.vipgift.main.mall;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * 红包没能用上（已用过、已过期或网络错误）
 */
class UseRedpacketFailureCallback implements Response.ErrorListener {
    final UseRedPacketActivity$2 listener;
    final View view;

    UseRedpacketFailureCallback(UseRedPacketActivity$2 clickListener, View clickedView) {
        listener = clickListener;
        view = clickedView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showSingleToast(view.getContext(), "使用红包失败 " + error.getMessage());
    }
}
