package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 9.9 元价格说明
 */
public class Product99PriceDialog extends AnimationDialog {

    public Product99PriceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("9.9元价格说明");
        ((TextView) findViewById(R.id.tv_tip)).setText("下单后返还超出9.9元的部分，确认收货后到账");
        findViewById(R.id.tv_submit).setOnClickListener(new Product99PriceDialog$1(this));
    }
}
