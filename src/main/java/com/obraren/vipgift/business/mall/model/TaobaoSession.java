package com.obraren.vipgift.business.mall.model;

/**
 * 淘宝授权后的会话，由 IMallService 的实现持有
 */
public class TaobaoSession {
}
