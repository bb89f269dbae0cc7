package com.obraren.vipgift.business.bean;

/**
 * 有赞支付结果的识别关键字（服务端配置）：支付结果页地址、订单号参数名、微信 H5 支付地址与标题
 */
public class YouzanPayResultBean {

    public String payResultKey;
    public String orderIdKey;
    public String weixinPayKey;
    public String weixinPayTitleKey;
}
