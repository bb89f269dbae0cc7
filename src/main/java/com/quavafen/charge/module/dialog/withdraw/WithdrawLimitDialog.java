package com.quavafen.charge.module.dialog.withdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The day's withdraw limit: used of total, and why the amount can't be withdrawn.
 */
public class WithdrawLimitDialog extends AlertDialog {

    public WithdrawLimitDialog(Context context, String title, String content, int used, int total,
                               String buttonText, DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(content + "\n今日已提现 " + used + "/" + total);
        setButton(BUTTON_POSITIVE, buttonText, listener != null ? listener : (dialog, which) -> dismiss());
    }
}
