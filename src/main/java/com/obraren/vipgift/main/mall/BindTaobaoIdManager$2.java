/*
 * Receives the result of a Taobao trade flow started by BindTaobaoIdManager. A success is only
 * logged, and only in debug builds; a failure is ignored.
 */
package com.obraren.vipgift.main.mall;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import unnamed.DebugFlags;

class BindTaobaoIdManager$2 implements AlibcTradeCallback {
    final BindTaobaoIdManager manager;

    BindTaobaoIdManager$2(final BindTaobaoIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTradeSuccess(final AlibcTradeResult alibcTradeResult) {
        if (DebugFlags.isDebug()) {
            Log.i("devtag", "taobao onTradeSuccess " + alibcTradeResult.toString());
        }
    }

    /**
     * The error code and message are discarded, so a failed trade produces no log and no state
     * change.
     */
    @Override
    public void onFailure(final int n, final String s) {
    }
}
