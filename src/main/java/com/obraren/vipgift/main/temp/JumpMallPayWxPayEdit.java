/*
 * A debug edit item that parses the entered JSON into an AppWXPayBean with fastjson and passes it
 * to PayHandler for WeChat Pay, then shows the result pair in a toast.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.pay.PayHandler;

final class JumpMallPayWxPayEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    private final Activity activity;

    public JumpMallPayWxPayEdit(String name, String hint, String key, String defaultValue, Activity activity) {
        super(name, hint, key, defaultValue);
        this.activity = activity;
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input returns false before any parsing happens.
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        // Input that is not valid JSON makes fastjson's parseObject throw, so the handler is never
        // reached.
        AppWXPayBean bean = JSON.parseObject(s, AppWXPayBean.class);

        // The activity stored at construction is used for both the payment call and the result
        // toast.
        PayHandler.handleWXPay(activity, bean, p -> Toast.makeText(activity, "Pair{" +
                p.first + " " +
                p.second + "}", Toast.LENGTH_SHORT).show());
        return true;
    }
}
