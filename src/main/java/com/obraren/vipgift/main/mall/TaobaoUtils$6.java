/*
 * Trade callback for opening a URL page. Failures go to reportLaunchFailure tagged "拉起url页", and a
 * successful result is logged to "devlog" only when DebugFlags reports debug.
 */
package com.obraren.vipgift.main.mall;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import unnamed.DebugFlags;

final class TaobaoUtils$6 implements AlibcTradeCallback{
    @Override
    public void onFailure(int code, String msg)
    {
        TaobaoAuthHelper.reportLaunchFailure("拉起url页", code, msg);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result)
    {
        if (DebugFlags.isDebug()) {
            Log.i("devlog", "taobao onTradeSuccess " + result.toString());
        }

    }
}
