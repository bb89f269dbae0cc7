package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Baichuan trade SDK (Taobao sign-in, a sign-in service that no registry serves):
 * the result of a Taobao sign-in or sign-out.
 */
public interface AlibcLoginCallback {

    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String msg);
}
