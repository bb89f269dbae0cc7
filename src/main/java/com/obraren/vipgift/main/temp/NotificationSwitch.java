/*
 * Debug-panel switch for the notification setting kept by NotificationSettings. The start state is
 * read through the activity given at construction, while each toggle is written through the
 * context the panel passes in.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.vipgift.business.net.NotificationSettings;

final class NotificationSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    /**
     * Used only to reach NotificationSettings in defaultValue; onChangeValue uses its own context
     * argument instead.
     */
    final Activity activity;

    NotificationSwitch(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String showTitle() {
        return "通知栏打开http调试";
    }

    @Override
    public boolean canClick() {
        return true;
    }

    @Override
    public boolean defaultValue() {
        return NotificationSettings.getInstance(activity).isShowNotification();
    }

    @Override
    public void onChangeValue(Context context, boolean b) {
        NotificationSettings.getInstance(context).showNotification(b);
    }
}
