/*
 * Trade callback for opening the shopping cart page. Failures are passed to
 * TaobaoAuthHelper.reportLaunchFailure with the tag "拉起购物车页", and a success is only logged, and
 * only in debug builds.
 */
package com.obraren.vipgift.main.mall;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import unnamed.DebugFlags;

final class TaobaoUtils$3 implements AlibcTradeCallback{
    @Override
    public void onFailure(int code, String msg)
    {
        TaobaoAuthHelper.reportLaunchFailure("拉起购物车页", code, msg);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result)
    {
        if (DebugFlags.isDebug()) {
            Log.i("devlog", "taobao goMyCartsPage onTradeSuccess " + result.toString());
        }

    }
}
