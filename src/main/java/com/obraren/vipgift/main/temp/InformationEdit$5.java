/*
 * Debug text editor for a pversion override kept in AppConfigManager. The current value is shown
 * as text, and a numeric edit replaces it. Per the title, entering 0 restores the original
 * pversion.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppConfigManager;

final class InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$5() {
    }

    @Override
    public String defaultValue() {
        // Appending "" turns the int into the shown text, e.g. 0 becomes "0".
        return AppConfigManager.getInstance().getDebugPversion() + "";
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        // Empty input returns false silently. Non-numeric input shows a "not a number" toast and
        // returns false with nothing stored. "abc" and "12 " (with a space) both fail
        // Integer.parseInt, while "-3" parses and is stored, since there is no range check.
        if (!TextUtils.isEmpty(jsonValue)) {
            int pversion;
            try {
                pversion = Integer.parseInt(jsonValue);
            } catch (NumberFormatException e) {
                ToastUtils.showSingleToast(SpikePresenter.getContext(), "输入内容不是数字类型");
                return false;
            }
            AppConfigManager.getInstance().setDebugPversion(pversion);

            ToastUtils.showSingleToast(SpikePresenter.getContext(), "修改pversion成功");

            return true;
        }
        return false;
    }

    @Override
    public String editDialogTitleShow() {
        return "修改pversion";
    }

    @Override
    public String rightButtonShow() {
        return "修改pversion";
    }

    @Override
    public String showTitle() {
        return "当前pversion" + '\n' + "改为0恢复原始pversion";
    }
}
