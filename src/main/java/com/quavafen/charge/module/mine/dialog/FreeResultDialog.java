/*
 * Result dialog with a single confirm button; tapping it dismisses the dialog and reports the
 * click to Sensors, and tapping outside also closes it.
 */
package com.quavafen.charge.module.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;

/**
 * 开启结果弹窗
 */

public class FreeResultDialog extends Dialog {

    /**
     * The whole view is built in the constructor, so the dialog can be shown as soon as it is
     * created. The title feature is requested before setContentView, as the window requires.
     */
    public FreeResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.dialog_check_free_result, null, false);
        setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.tv_confirm_btn);
        setCanceledOnTouchOutside(true);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FreeResultDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
