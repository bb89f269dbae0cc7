/*
 * Trade callback for opening the order page; it keeps the activity that started the launch. On
 * failure it reports the error under the tag "拉起订单页" and then launches the package
 * "com.taobao.taobao" directly. Success does nothing.
 */
package com.obraren.vipgift.main.mall;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.obraren.vipgift.base.utils.AppUtils;

final class TaobaoUtils$9 implements AlibcTradeCallback{
    final Activity activity;

    TaobaoUtils$9(Activity hostActivity)
    {
        activity = hostActivity;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        TaobaoAuthHelper.reportLaunchFailure("拉起订单页", code, msg);
        AppUtils.launchApp(activity, "com.taobao.taobao");
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result)
    {
    }
}
