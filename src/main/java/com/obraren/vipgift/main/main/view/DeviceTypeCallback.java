package com.obraren.vipgift.main.main.view;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 设备类型结果：老设备（deviceType 1）领不了新人奖励，授权弹窗不再走新人奖励弹窗
 */
class DeviceTypeCallback implements Response.Listener<JSONObject> {

    final MainAuthoDialog dialog;

    DeviceTypeCallback(MainAuthoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("deviceType") == 1 && !dialog.skipAdDialog) {
            dialog.skipAdDialog = true;
            if (!dialog.detached) {
                dialog.updateImg();
            }
        }
    }
}
