/*
 * Debug switch showing notification permission. It is on when notifications are enabled and
 * clickable only when they are not. A click calls NotificationUtils.openNotification instead of
 * toggling a stored value.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.vipgift.base.utils.NotificationUtils;

final class InformationEdit$7 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    InformationEdit$7() {
    }

    @Override
    public boolean canClick() {
        return !NotificationUtils.isNotificationEnabled(SpikePresenter.getContext());
    }

    @Override
    public boolean defaultValue() {
        return NotificationUtils.isNotificationEnabled(SpikePresenter.getContext());
    }

    @Override
    public void onChangeValue(Context context, boolean jsonValue) {
        // Permission is checked again at click time. The requested switch state in jsonValue is
        // ignored.
        if (!NotificationUtils.isNotificationEnabled(SpikePresenter.getContext())) {
            NotificationUtils.openNotification(SpikePresenter.getContext());
        }
    }

    @Override
    public String showTitle() {
        return "当前通知栏权限";
    }
}
