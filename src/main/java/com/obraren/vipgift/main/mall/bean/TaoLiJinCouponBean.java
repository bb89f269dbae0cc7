package com.obraren.vipgift.main.mall.bean;

/**
 * 淘礼金券：商品详情页里面额最大的一张
 */
public class TaoLiJinCouponBean {
}
