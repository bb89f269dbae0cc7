/*
 * Debug-panel switch that is always clickable and mirrors the close-game-module flag held by the
 * AppConfigManager singleton: it reads its start state from there and writes each toggle back.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.vipgift.business.utils.AppConfigManager;

final class CloseGameModuleSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    @Override
    public String showTitle() {
        return "提审模式";
    }

    @Override
    public boolean canClick() {
        return true;
    }

    @Override
    public boolean defaultValue() {
        // Read fresh on each call, so the switch reflects the flag as it stands when the panel
        // asks.
        return AppConfigManager.getInstance().isCloseGameModule();
    }

    @Override
    public void onChangeValue(Context context, boolean b) {
        AppConfigManager.getInstance().setIsCloseGameModule(b);
    }

}
