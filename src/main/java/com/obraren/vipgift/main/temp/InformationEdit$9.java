/*
 * Debug edit entry titled "今日步数" (today's steps). The shown value is StepCounterManager's current
 * step converted to text with String.valueOf, and the dialog title and button both read "修改今日步数".
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.stepcounter.StepCounterManager;

final class InformationEdit$9 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$9() {
    }

    @Override
    public String defaultValue() {
        return String.valueOf(StepCounterManager.getInstance().getCurrentStep());
    }

    @Override
    public String editDialogTitleShow() {
        return "修改今日步数";
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        return false;
    }

    @Override
    public String rightButtonShow() {
        return "修改今日步数";
    }

    @Override
    public String showTitle() {
        return "今日步数";
    }
}
