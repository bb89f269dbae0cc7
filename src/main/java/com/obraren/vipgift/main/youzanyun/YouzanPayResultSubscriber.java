package com.obraren.vipgift.main.youzanyun;

import android.content.Context;

import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

/**
 * 隐藏的支付页报告支付完成：记下订单号，回到本页（onResume）时走支付成功流程
 */
class YouzanPayResultSubscriber extends AbsPaymentFinishedEvent {
    final YouzanActivity activity;

    YouzanPayResultSubscriber(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void call(Context context, TradePayFinishedModel model) {
        if (model != null && model.getStatus() == 1) {
            activity.requestNo = model.getTid();
            activity.paySuccessOperational = true;
        }
    }
}
