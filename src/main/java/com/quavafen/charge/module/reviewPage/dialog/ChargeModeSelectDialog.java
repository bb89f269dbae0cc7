package com.quavafen.charge.module.reviewPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.charge.R;
import com.quavafen.charge.module.reviewPage.utils.ChargeModeUtils;

/**
 * Picks the charge mode (0 standard, 1 quick, 2 sleep), keeps it and tells the listener.
 */
public class ChargeModeSelectDialog extends Dialog {

    public interface OnModeSelectedListener {
        void onModeSelected(int mode);
    }

    private static final int[] MODE_NAMES = {R.string.charge_review_mode_standard,
            R.string.charge_review_mode_quick, R.string.charge_review_mode_sleep};

    public ChargeModeSelectDialog(Context context, OnModeSelectedListener listener) {
        super(context);
        setTitle(R.string.charge_review_mode_select);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int mode = 0; mode < MODE_NAMES.length; mode++) {
            final int chosen = mode;
            TextView item = new TextView(context);
            item.setPadding(48, 32, 48, 32);
            item.setText(MODE_NAMES[mode]);
            item.setOnClickListener(v -> {
                ChargeModeUtils.saveChargeMode(getContext(), chosen);
                listener.onModeSelected(chosen);
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
