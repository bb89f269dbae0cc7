package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.NewUserGoldRefreshEvent;

/**
 * 新人现金豆领取结果：提示服务端的话并通知刷新现金豆
 */
class NewUserGoldSuccessCallback implements Response.Listener<JSONObject> {

    final MainAuthoDialog dialog;

    NewUserGoldSuccessCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (dialog.detached) {
            return;
        }
        ToastUtils.showSingleToast(dialog.getContext(), response.optString("msg"));
        EventBus.getDefault().post(new NewUserGoldRefreshEvent());
    }
}
