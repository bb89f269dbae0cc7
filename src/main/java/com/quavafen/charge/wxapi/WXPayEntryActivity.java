package com.quavafen.charge.wxapi;

/**
 * 微信按应用包名找到的支付回调页
 */
public class WXPayEntryActivity extends com.obraren.vipgift.business.pay.wxpay.WXPayEntryActivity {
}
