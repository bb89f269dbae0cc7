package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

import org.json.JSONObject;

/**
 * Stand-in for the Youzan shop SDK: the shop page reports a finished payment
 * ({@code {"tid": order number, "status": 1 paid}}).
 */
public abstract class AbsPaymentFinishedEvent extends Event {

    @Override
    public final String subscribe() {
        return "paymentFinished";
    }

    @Override
    public final void call(Context context, String data) {
        TradePayFinishedModel model = new TradePayFinishedModel();
        try {
            JSONObject json = new JSONObject(data);
            model.setTid(json.optString("tid"));
            model.setStatus(json.optInt("status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        call(context, model);
    }

    public abstract void call(Context context, TradePayFinishedModel model);
}
