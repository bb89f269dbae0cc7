package com.obraren.vipgift.main.financing;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.Logger;

class TitleIconErrorCallback implements Response.ErrorListener {
    final DefaultFragment fragment;

    TitleIconErrorCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.e("title icons of tab " + fragment.mTabId + ": " + error);
    }
}
