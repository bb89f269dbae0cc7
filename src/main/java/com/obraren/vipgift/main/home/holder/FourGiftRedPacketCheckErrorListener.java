package com.obraren.vipgift.main.home.holder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils;

/**
 * The four-gift check failed: the user is told.
 */
class FourGiftRedPacketCheckErrorListener implements Response.ErrorListener {

    private final HomeNewUserRedPacketHolder$1 click;

    FourGiftRedPacketCheckErrorListener(HomeNewUserRedPacketHolder$1 click) {
        this.click = click;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showSingleToast(click.itemView.getContext().getApplicationContext(), "红包领取失败");
    }
}
