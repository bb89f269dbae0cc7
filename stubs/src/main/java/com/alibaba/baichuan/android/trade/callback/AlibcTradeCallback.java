package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): the result of opening a Taobao page.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
