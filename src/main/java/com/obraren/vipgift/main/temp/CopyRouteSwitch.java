/*
 * Debug-panel switch bound directly to the static field
 * AppConfigManager.OPEN_COPY_ROUTE_TO_CLIPBOARD: its start state is the field's current value, and
 * each toggle assigns the field.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.vipgift.business.utils.AppConfigManager;

final class CopyRouteSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    @Override
    public String showTitle() {
        return "页面跳转前复制路由到粘贴板";
    }

    @Override
    public boolean canClick() {
        return true;
    }

    @Override
    public boolean defaultValue() {
        return AppConfigManager.OPEN_COPY_ROUTE_TO_CLIPBOARD;
    }

    @Override
    public void onChangeValue(Context context, boolean b) {
        // This is a plain static assignment with no storage step here, so the change lives in that
        // field in memory.
        AppConfigManager.OPEN_COPY_ROUTE_TO_CLIPBOARD = b;
    }

}
