package com.obraren.vipgift.business.account.other;

/**
 * description ：登录功能回调
 */
public interface LoginCallback {

    /**
     * 登录的方式
     */
    enum  LOGIN_STYLE {
        /** 微信登录 */
        WEIXIN,
        /**淘宝登录*/
        TAOBAO,
        /**手机登录*/
        PHONE
    }

    /**
     * 开始登录时调用
     */
    void onStart(LOGIN_STYLE style);
    /**
     * 登录成功后回调
     */
    void onSuccess();
    /**
     * 登录失败时回调
     */
    void onError();
}
