/*
 * A debug edit entry that stores the typed value as the jump-test value, wipes the app's stored
 * preferences, shows a restart toast and restarts the process two seconds later.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.jakewharton.processphoenix.ProcessPhoenix;

import unnamed.ThreadUtils;

final class InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    final Activity val$activity;

    InformationEdit$1(String showTitle, String title, String button, String defaultValue, Activity val$activity) {
        super(showTitle, title, button, defaultValue);
        this.val$activity = val$activity;
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        // Empty or null input is replaced with the current time in milliseconds, so an empty
        // submission still stores a fresh, non-empty value.
        if (TextUtils.isEmpty(jsonValue)) {
            jsonValue = String.valueOf(System.currentTimeMillis());
        }

        // "0" clears the jump test value
        SpikePresenter.setJumpTestValue("0".equals(jsonValue) ? "" : jsonValue);
        // Preferences are cleared before the restart, so the new process starts without the old
        // stored data.
        PreferenceHelper.cleanAllData(val$activity);
        ToastUtils.makeText(val$activity, "即将杀死app，请重启", Toast.LENGTH_SHORT).show();
        // The 2000 ms delay leaves the toast on screen before the analytics agent is told the
        // process is ending and ProcessPhoenix relaunches the app.
        ThreadUtils.runInUIThreadDelay(() -> {
            MobclickAgent.onKillProcess(val$activity.getApplicationContext());
            ProcessPhoenix.triggerRebirth(val$activity);
        }, 2000L);

        // Returns false on every path, even after the value is stored.
        return false;
    }
}
