/*
 * A debug button that opens the mall service's cart page for the current account.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AccountManager;

final class JumpMallPayMyCartButton extends DebugModelItemButtonFac.MISettingButton {

    public JumpMallPayMyCartButton(String nameAndTips) {
        super(nameAndTips);
    }

    @Override
    public void onClick(Context context) {
        // The cast needs onClick to receive an Activity context; the other three arguments are
        // passed as null.
        AccountManager.getInstance().getMallService().goMyCartsPage((Activity) context, null, null, null);
    }
}
