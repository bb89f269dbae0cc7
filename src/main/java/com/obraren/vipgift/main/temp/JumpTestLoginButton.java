/*
 * A debug button that navigates to the login route using the application context, not the click
 * context.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;

final class JumpTestLoginButton extends DebugModelItemButtonFac.MISettingButton {
    public JumpTestLoginButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        // The route is given to NavigationUtils as a plain path string.
        NavigationUtils.navigation("/account/login/LoginActivity", AppContextHolder.getApplicationContext());
    }
}
