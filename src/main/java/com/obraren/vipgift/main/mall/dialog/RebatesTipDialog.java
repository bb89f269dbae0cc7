package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 下单返现的玩法说明
 */
public class RebatesTipDialog extends AnimationDialog {

    public RebatesTipDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(Context context) {
        new RebatesTipDialog(context).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("下单返现");
        ((TextView) findViewById(R.id.tv_tip)).setText("1.领券后去淘宝下单\n2.回到本应用提交订单号\n3.确认收货后现金红包到账");
        findViewById(R.id.tv_submit).setOnClickListener(new ProductDetailCashBackHintDialog$1(this));
    }
}
