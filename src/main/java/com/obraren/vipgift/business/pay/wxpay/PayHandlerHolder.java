package com.obraren.vipgift.business.pay.wxpay;

import com.obraren.vipgift.business.pay.PayHandler;

/**
 * 等待微信支付结果的回调，微信回调 WXPayEntryActivity 时取用
 */
public class PayHandlerHolder {

    private static final PayHandlerHolder INSTANCE = new PayHandlerHolder();

    private PayHandler.PayResultCallBack mHandler;

    public static PayHandlerHolder getInstance() {
        return INSTANCE;
    }

    public PayHandler.PayResultCallBack getHandler() {
        return mHandler;
    }

    public void setHandler(PayHandler.PayResultCallBack handler) {
        mHandler = handler;
    }
}
