package com.obraren.vipgift.business.mall;

/**
 * 淘宝授权结束的回调
 */
public interface AuthorizationCallBack {

    void callBack(boolean success);
}
