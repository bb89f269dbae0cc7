package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.android.volley.Response;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.json.JSONObject;

/**
 * The panic-buying reminder is set (or was already): the user is told.
 */
class PushRemindSuccessCallback implements Response.Listener<JSONObject> {

    PushRemindSuccessCallback(View.OnClickListener click) {
    }

    @Override
    public void onResponse(JSONObject response) {
        ToastUtils.showSingleToast(AppContextHolder.getApplicationContext(),
                response.optBoolean("firstRemind", true) ? "设置成功，开抢前会提醒你" : "已设置过提醒");
    }
}
