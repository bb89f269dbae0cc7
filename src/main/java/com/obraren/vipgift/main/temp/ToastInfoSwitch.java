/*
 * Debug-panel switch bound to the static flag ActionPathUtils.sToastInfo. Its start state is the
 * flag's current value, and each toggle assigns the flag, with no storage step in this class.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ActionPathUtils;

final class ToastInfoSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    @Override
    public String showTitle() {
        return "首页模块点击提示信息";
    }

    @Override
    public boolean canClick() {
        return true;
    }

    @Override
    public boolean defaultValue() {
        return ActionPathUtils.sToastInfo;
    }

    @Override
    public void onChangeValue(Context context, boolean b) {
        ActionPathUtils.sToastInfo = b;
    }

}
