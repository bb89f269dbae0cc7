/*
 * A debug edit item that opens the entered Taobao link through TaobaoAuthHelper, using the
 * activity given at construction.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

final class JumpMallPayTaobaoLinkEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    private final Activity activity;

    public JumpMallPayTaobaoLinkEdit(String name, String hint, String key, String defaultValue, Activity activity) {
        super(name, hint, key, defaultValue);
        this.activity = activity;
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // On empty input, a toast using the application context asks for a Taobao link and false
        // is returned, so nothing opens.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入淘宝链接", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The helper gets the stored activity, not the callback context.
        TaobaoAuthHelper.goTaobaoPage(activity, s);
        return true;
    }
}
