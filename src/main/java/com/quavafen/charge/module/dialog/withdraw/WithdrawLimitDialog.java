package com.quavafen.charge.module.dialog.withdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The day's withdraw limit: why the amount can't be withdrawn and, when the total is known, how
 * much of it is used.
 */
public class WithdrawLimitDialog extends AlertDialog {

    public WithdrawLimitDialog(Context context, String title, String content, int used, int total,
                               String buttonText, DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(total > 0 ? content + "\n今日已提现 " + used + "/" + total : content);
        setButton(BUTTON_POSITIVE, buttonText, listener != null ? listener : (dialog, which) -> dismiss());
    }
}
