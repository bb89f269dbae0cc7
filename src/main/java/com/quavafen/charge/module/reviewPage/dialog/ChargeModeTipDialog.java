package com.quavafen.charge.module.reviewPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.charge.R;

/**
 * Tells that a charge mode can be chosen once a charger is connected.
 */
public class ChargeModeTipDialog extends Dialog {

    public ChargeModeTipDialog(Context context, int type) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.charge_review_mode_tip);
        setContentView(text);
    }
}
