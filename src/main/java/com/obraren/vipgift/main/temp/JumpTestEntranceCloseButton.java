/*
 * A debug button whose only action is to show a fixed toast message using the click context.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.base.utils.ToastUtils;

final class JumpTestEntranceCloseButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestEntranceCloseButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        ToastUtils.showSingleToast(context, "入口关闭，防止被发现");
    }
}
