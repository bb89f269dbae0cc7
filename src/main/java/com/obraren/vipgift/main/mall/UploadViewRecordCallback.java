package com.obraren.vipgift.main.mall;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 浏览记录上报的结果：页面不需要它
 */
class UploadViewRecordCallback implements Response.Listener<JSONObject> {
    final ProductJumpPddAppActivity activity;

    UploadViewRecordCallback(ProductJumpPddAppActivity jumpActivity) {
        activity = jumpActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
