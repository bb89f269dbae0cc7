/*
 * A debug button that shows a "start capturing" toast and then starts the footprint loader.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbFootprintManager;

final class JumpMallPayFootprintCaptureButton extends DebugModelItemButtonFac.MISettingButton {
    private final Activity activity;

    public JumpMallPayFootprintCaptureButton(String nameAndTips, Activity activity) {
        super(nameAndTips);
        this.activity = activity;
    }

    @Override
    public void onClick(Context context) {
        ToastUtils.showSingleToast(activity, "开始抓取");
        // getInstance receives the click context, but loadData is given the activity stored at
        // construction.
        AnalysisTbFootprintManager.getInstance(context).loadData(activity);
    }

}
