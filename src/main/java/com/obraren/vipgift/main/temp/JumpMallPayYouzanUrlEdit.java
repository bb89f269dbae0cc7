/*
 * A debug edit item that opens the entered URL in the Youzan mall screen through ARouter.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

final class JumpMallPayYouzanUrlEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    public JumpMallPayYouzanUrlEdit(String name, String hint, String key, String defaultValue) {
        super(name, hint, key, defaultValue);
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input shows a toast asking for a url, using the application context, and returns
        // false.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入url", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The text is passed unchanged as the htmlUrl string extra, and navigation() uses
        // ARouter's own context.
        ARouter.getInstance().build("/mall/YouzanActivity").withString("htmlUrl", s).navigation();
        return true;
    }
}
