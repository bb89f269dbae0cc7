/*
 * Displays a fixed hint dialog from its layout resource, and the static show creates and shows it
 * in one call. init wires the close icon and the acknowledge text to dismiss, and skips either one
 * if the layout lacks that id. Nothing is reported back to the caller.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 淘宝订单列表提示弹框
 */
public class TaobaoOrderListHintDialog extends AnimationDialog {




    public TaobaoOrderListHintDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(@NonNull Context context){
        TaobaoOrderListHintDialog dialog = new TaobaoOrderListHintDialog(context);
        dialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_taobao_order_list_hint;
    }

    @Override
    protected void init() {
        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> {
                dismiss();
            });
        }

        View tvISee = findViewById(R.id.tv_i_see);
        if (tvISee != null) {
            tvISee.setOnClickListener(v -> {
               dismiss();
            });
        }
    }
}
