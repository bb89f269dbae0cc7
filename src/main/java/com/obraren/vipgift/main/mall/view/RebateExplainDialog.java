package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 返利说明
 */
public class RebateExplainDialog extends AnimationDialog {

    public RebateExplainDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("返利说明");
        ((TextView) findViewById(R.id.tv_tip)).setText("通过本应用领券下单，确认收货后返利自动到账");
        findViewById(R.id.tv_submit).setOnClickListener(new RebateExplainDialog$1(this));
    }
}
