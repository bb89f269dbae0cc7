package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * 取不到好友助力进度（订单不存在、未登录）：提示后关闭
 */
class RedpacketHelpInfoErrorListener implements Response.ErrorListener {
    final OrderRedpacketDetailActivity activity;

    RedpacketHelpInfoErrorListener(OrderRedpacketDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showSingleToast(activity, error.getMessage());
        activity.finish();
    }
}
