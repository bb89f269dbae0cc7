package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 活动价说明
 */
public class ActivityPriceDialog extends AnimationDialog {

    public ActivityPriceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText("活动价说明");
        ((TextView) findViewById(R.id.tv_tip)).setText("活动价为活动期间的限时价格，活动结束后恢复原价，以下单时的实际价格为准");
        findViewById(R.id.tv_submit).setOnClickListener(v -> dismiss());
    }
}
