/*
 * A debug button that calls JumpUtils.jumpStartInterface with the activity stored at construction.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.base.utils.JumpUtils;

final class JumpTestStartInterfaceButton extends DebugModelItemButtonFac.MISettingButton {

    private final Activity activity;

    public JumpTestStartInterfaceButton(String nameAndTips, Activity activity) {
        super(nameAndTips);
        this.activity = activity;
    }

    @Override
    public void onClick(Context context) {
        // The click context is ignored; only the stored activity is used.
        JumpUtils.jumpStartInterface(activity);
    }
}
