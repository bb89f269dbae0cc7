/*
 * Debug-menu edit field that takes an ad position id typed by the user, creates an AdWorker for it
 * on the Activity behind the given context, shows a start toast and begins loading.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

class DebugCreateJumpAd$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    DebugCreateJumpAd$2(DebugCreateJumpAd outer, String unitid, String jump, String base, String hint) {
        super(unitid, jump, base, hint);
        this.outer = outer;
    }

    final DebugCreateJumpAd outer;

    @Override
    public boolean onChangeValue(Context context, String jsonName) {
        // Empty input only shows a prompt toast and returns false, so no loader is created.
        if(TextUtils.isEmpty(jsonName)){
            ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入广告位ID", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        // The Activity is recovered from the context because the AdWorker is built on an Activity.
        Activity activty = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
        com.obraren.sceneadsdk.core.AdWorker adLoader = new com.obraren.sceneadsdk.core.AdWorker(activty, jsonName);
        ToastUtils.makeText(activty, "开始加载广告", Toast.LENGTH_SHORT)
                .show();
        adLoader.setAdListener(new EditAdListener(this, activty, adLoader));
        adLoader.load();
        return true;
    }

    @Override
    public String defaultValue() {
        // Returned as the default value; it is prompt text, not a usable position id.
        return "输入广告位置ID";
    }
}
