/*
 * A debug edit item that passes the entered route URL to NavigationUtils together with the
 * application context.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;

final class JumpTestRouteUrlEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    public JumpTestRouteUrlEdit(String name, String hint, String key, String defaultValue) {
        super(name, hint, key, defaultValue);
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input shows a toast asking for a route url and returns false, so no navigation
        // happens.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入路由url", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The text is passed as it is, and NavigationUtils handles whatever format it has.
        NavigationUtils.navigation(s, AppContextHolder.getApplicationContext());
        return true;
    }
}
