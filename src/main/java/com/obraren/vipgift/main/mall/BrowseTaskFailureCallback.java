package com.obraren.vipgift.main.mall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 新人浏览任务领取失败（已领过或网络错误）
 */
class BrowseTaskFailureCallback implements Response.ErrorListener {
    final NewUserPointTaskDialogActivity$2 listener;

    BrowseTaskFailureCallback(NewUserPointTaskDialogActivity$2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.activity.changeBtnState(0);
    }
}
