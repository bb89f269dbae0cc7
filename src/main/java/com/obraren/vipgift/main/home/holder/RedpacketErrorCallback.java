package com.obraren.vipgift.main.home.holder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The red-packet activity's state could not be had: the card keeps what it showed.
 */
class RedpacketErrorCallback implements Response.ErrorListener {

    private final HomeActivityRedpacketHolder holder;

    RedpacketErrorCallback(HomeActivityRedpacketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
