package com.quavafen.charge.module.invite;

import android.app.AlertDialog;
import android.content.Context;

import com.quavafen.charge.R;

/**
 * The invite code was accepted: shows the coin it brought.
 */
public class InviteSuccessDialog extends AlertDialog {

    public InviteSuccessDialog(Context context, int coin) {
        super(context);
        setMessage(context.getString(R.string.charge_invite_success, coin));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
