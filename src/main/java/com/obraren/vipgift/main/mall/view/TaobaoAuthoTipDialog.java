package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 淘宝授权提示：authorized 为 true 时"确定"去做淘宝授权，否则只关闭
 */
public class TaobaoAuthoTipDialog extends AnimationDialog {

    boolean authorized;

    public TaobaoAuthoTipDialog(@NonNull Context context, boolean authorized) {
        super(context);
        this.authorized = authorized;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("淘宝授权");
        ((TextView) findViewById(R.id.tv_tip)).setText("授权淘宝后下单才能拿到返利");
        findViewById(R.id.tv_submit).setOnClickListener(new TaobaoAuthoTipDialog$1(this));
        findViewById(R.id.view_close).setOnClickListener(new TaobaoAuthoTipDialog$2(this));
    }
}
