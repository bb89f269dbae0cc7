package com.quavafen.charge.module.reviewPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.charge.R;

/**
 * Shown when the charger is plugged in: the battery level.
 */
public class ChargingTipDialog extends Dialog {

    private final TextView text;

    public ChargingTipDialog(Context context) {
        super(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public void setBatteryInfo(int level, boolean charging) {
        text.setText(charging ? getContext().getString(R.string.charge_review_tip_charging, level)
                : getContext().getString(R.string.charge_review_tip_not_charging));
    }
}
