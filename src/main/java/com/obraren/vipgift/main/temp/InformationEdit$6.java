/*
 * Debug text editor for the version used by upgrade checks. It shows UpgradeChecker.getVersion and
 * stores an edited whole number under app_version in the preferences file version_upgrade_file.
 * Input is checked in order: it must not be empty, must parse as an int, and must not exceed 12.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.upgrade.UpgradeChecker;

final class InformationEdit$6 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$6() {
    }

    @Override
    public String defaultValue() {
        return UpgradeChecker.getVersion(SpikePresenter.getContext()) + "";
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        if (!TextUtils.isEmpty(jsonValue)) {
            int version;

            try {
                version = Integer.parseInt(jsonValue);
            } catch (NumberFormatException e) {
                ToastUtils.showSingleToast(SpikePresenter.getContext(), "输入内容不是数字类型");
                return false;
            }

            // Only the upper bound is checked: "13" is rejected with a toast, while "12", "0" and
            // negative numbers are stored.
            if (version > 12) {
                ToastUtils.showSingleToast(SpikePresenter.getContext(), "不能大于当前版本");
                return false;
            }

            PreferenceHelper preferences = PreferenceHelper.getSharedPreference(SpikePresenter.getContext(), "version_upgrade_file", Context.MODE_PRIVATE);

            preferences.putInt("app_version", version);
            // The commitImmediate result picks the success or failure toast, but both paths return
            // true, so the caller sees a handled edit even when the write failed.
            if (preferences.commitImmediate()) {
                ToastUtils.showSingleToast(SpikePresenter.getContext(), "修改升级版本成功");
            } else {
                ToastUtils.showSingleToast(SpikePresenter.getContext(), "修改升级版本失败");
            }

            return true;

        }
        return false;
    }

    @Override
    public String editDialogTitleShow() {
        return "修改升级版本";
    }

    @Override
    public String rightButtonShow() {
        return "修改升级版本";
    }

    @Override
    public String showTitle() {
        return "当前升级版本";
    }
}
