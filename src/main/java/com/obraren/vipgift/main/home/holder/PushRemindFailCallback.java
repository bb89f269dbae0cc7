package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

/**
 * The panic-buying reminder could not be set: the user is told.
 */
class PushRemindFailCallback implements Response.ErrorListener {

    PushRemindFailCallback(View.OnClickListener click) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showSingleToast(AppContextHolder.getApplicationContext(), "设置提醒失败，请稍后再试");
    }
}
