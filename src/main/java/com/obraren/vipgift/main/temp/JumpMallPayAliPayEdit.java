/*
 * A debug-panel edit item that treats the entered text as an Alipay payment string and hands it to
 * PayHandler along with the activity supplied at construction, then shows the result pair in a
 * toast.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.business.pay.PayHandler;

final class JumpMallPayAliPayEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    private final Activity activity;

    JumpMallPayAliPayEdit(String name, String hint, String key, String defaultValue, Activity activity) {
        super(name, hint, key, defaultValue);
        this.activity = activity;
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input returns false, and no payment is started.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // The callback shows both parts of the returned pair in a toast on the stored activity,
        // not on the context passed in.
        PayHandler.handleAliPay(activity, s, p -> Toast.makeText(activity, "Pair{" +
                p.first + " " +
                p.second + "}", Toast.LENGTH_SHORT).show());
        return true;
    }
}
