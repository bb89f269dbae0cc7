/*
 * A debug button that uses ARouter to route to the Taobao authorization screen.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

final class JumpMallPayTaobaoAuthorizeButton extends DebugModelItemButtonFac.MISettingButton {

    public JumpMallPayTaobaoAuthorizeButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        // navigation() is called without a context, so ARouter starts the screen with its own
        // context.
        ARouter.getInstance().build("/mall/TaobaoAuthorizeActivity").navigation();
    }
}
