package com.alibaba.baichuan.android.trade.callback;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): the result of setting the SDK up.
 */
public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
