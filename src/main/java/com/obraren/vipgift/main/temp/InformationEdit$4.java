/*
 * Debug text editor for the channel. It shows the channel read from the APK and, on a non-empty
 * edit, writes the new value under the property key temp_channel and shows a success toast.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.PropertiesManager;

import unnamed.ChannelUtils;

final class InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$4() {
    }

    @Override
    public String defaultValue() {
        return ChannelUtils.getChannelFromApk(SpikePresenter.getContext());
    }

    @Override
    public boolean onChangeValue(Context context, String jsonValue) {
        // Null or empty input returns false with no toast. Any other text is written as is, with
        // no format check.
        if (!TextUtils.isEmpty(jsonValue)) {
            PropertiesManager.getInstance().writeProperties("temp_channel", jsonValue);
            ToastUtils.showSingleToast(SpikePresenter.getContext(),"修改渠道号成功");

            return true;

        }
        return false;
    }

    @Override
    public String editDialogTitleShow() {
        return "修改渠道号";
    }

    @Override
    public String rightButtonShow() {
        return "修改渠道号";
    }

    @Override
    public String showTitle() {
        return "当前ApkChannel";
    }
}
