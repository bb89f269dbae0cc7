/*
 * A debug button that shows UserUVValueLoginDialog with the click context and an argument of 0.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.main.main.view.UserUVValueLoginDialog;

final class JumpTestUserUvLoginButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestUserUvLoginButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        UserUVValueLoginDialog.show(context, 0);
    }
}
