/*
 * Shows a dialog built from dialog_common_problem_hint, with a title and tip text supplied by the
 * caller. The static show creates and displays it in one call. init looks up the views by id,
 * fills in the texts, and wires both the close view and the submit button to dismiss.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 常见问题相关弹框
 */
public class CommonProblemHintDialog extends AnimationDialog {

    private String mTitle;
    private String mTip;

    public CommonProblemHintDialog(@NonNull Context context, String title, String tip) {
        super(context);
        this.mTitle = title;
        this.mTip = tip;
    }

    public static void show(@NonNull Context context, String title, String tip){
        CommonProblemHintDialog dialog = new CommonProblemHintDialog(context, title, tip);
        dialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_common_problem_hint;
    }

    @Override
    protected void init() {
        View viewClose = findViewById(R.id.view_close);
        TextView tvTitle = findViewById(R.id.tv_tip_title);
        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvSubmit = findViewById(R.id.tv_submit);

        // A null or empty title or tip keeps the layout's own text, and a view missing from the
        // layout is skipped instead of causing a null dereference.
        if (tvTitle != null && !TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        if (tvTip != null && !TextUtils.isEmpty(mTip)) {
            tvTip.setText(mTip);
        }

        // Neither control reports a result to the caller; both only close the dialog.
        if (viewClose != null) {
            viewClose.setOnClickListener(v->{
                dismiss();
            });
        }

        if (tvSubmit != null) {
            tvSubmit.setOnClickListener(v->{
                dismiss();
            });
        }
    }
}
