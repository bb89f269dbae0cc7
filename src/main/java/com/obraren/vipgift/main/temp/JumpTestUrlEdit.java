/*
 * A debug edit item that opens the entered URL in the common web view with a header, then records
 * it in the jump_history preferences that JumpTestHistoryButton reads back.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

final class JumpTestUrlEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    JumpTestUrlEdit(String name, String hint, String key, String defaultValue) {
        super(name, hint, key, defaultValue);
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
        // Empty input shows a toast asking for a test url and returns false, with no navigation
        // and nothing saved.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入测试url", Toast.LENGTH_SHORT).show();
            return false;
        }
        ARouter.getInstance().build("/web/CommonWebViewActivity").withString("htmlUrl", s).withBoolean("withHead", true).navigation();

        SharedPreferences prefs = AppContextHolder.getApplicationContext().getSharedPreferences("jump_history", Context.MODE_PRIVATE);
        Set<String> stored = prefs.getStringSet("history", null);
        // The stored set is copied before adding because Android does not allow the set returned
        // by getStringSet to be changed in place; a null result starts a new empty set.
        Set<String> history = stored == null ? new HashSet<String>() : new HashSet<>(stored);
        // Adding a URL that is already saved leaves the set unchanged, so each URL is stored only
        // once.
        history.add(s);
        // apply commits to memory at once and writes to disk in the background.
        prefs.edit().putStringSet("history", history).apply();
        return true;
    }
}
