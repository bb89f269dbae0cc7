package com.quavafen.charge.module.invite;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The invite code was refused: shows why.
 */
public class InviteErrorDialog extends AlertDialog {

    public InviteErrorDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
