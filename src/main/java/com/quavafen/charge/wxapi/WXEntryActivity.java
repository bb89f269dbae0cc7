package com.quavafen.charge.wxapi;

/**
 * 微信按应用包名找到的登录、分享回调页
 */
public class WXEntryActivity extends com.obraren.vipgift.business.pay.wxpay.WXEntryActivity {
}
