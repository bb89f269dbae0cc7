package com.quavafen.charge.module.reviewPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.charge.R;

/**
 * The battery's temperature while charging, or that no charger is connected.
 */
public class BatteryTempDialog extends Dialog {

    private final TextView text;

    public BatteryTempDialog(Context context) {
        super(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public void showTemperature(String temperature) {
        text.setText(getContext().getString(R.string.charge_review_tip_temperature, temperature));
    }

    public void showNotCharging() {
        text.setText(R.string.charge_review_tip_not_charging);
    }
}
