/*
 * Init callback for the trade SDK; it keeps the Application for showing toasts. On failure it
 * sends an "error_collect" event with the code and message to Sensors, then shows a short toast.
 * On success it turns on debug mode in the two SDKs, but only in debug builds.
 */
package com.obraren.vipgift.main.mall;

import android.app.Application;
import android.widget.Toast;

import com.ali.auth.third.core.MemberSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

final class TaobaoUtils$1 implements AlibcTradeInitCallback{
    final Application application;

    TaobaoUtils$1(Application app)
    {
        application = app;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            // For example, code 100 with message "x" produces error_msg "错误码=100|错误消息=x".
            jsonObject.put("error_msg", "错误码=" + code + "|错误消息=" + msg);
            jsonObject.put("error_type", "百川初始化失败");
            SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The toast is outside the try block, so it still appears if building the JSON event
        // throws.
        ToastUtils.makeText(application, "电商SDK出错,错误码=" + code + " / 错误消息=" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        if (DebugFlags.isDebug())
        {
            MemberSDK.turnOnDebug();
            AlibcTradeCommon.turnOnDebug();
        }
    }
}
