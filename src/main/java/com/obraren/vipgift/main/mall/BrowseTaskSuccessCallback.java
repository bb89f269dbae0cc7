package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 新人浏览任务领取成功
 */
class BrowseTaskSuccessCallback implements Response.Listener<JSONObject> {
    final NewUserPointTaskDialogActivity$2 listener;

    BrowseTaskSuccessCallback(NewUserPointTaskDialogActivity$2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        listener.activity.changeBtnState(1);
    }
}
