/*
 * Shows the rebate amount after an order, for route /mall/OrderSuccessRebateActivity, using
 * rebateMoney taken from the launching Intent. init bolds three labels and writes the formatted
 * amount followed by 元. It also wires two buttons: close only finishes, while the other opens the
 * order list and then finishes.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import unnamed.AgreementUrlProvider;

@Route(path = "/mall/OrderSuccessRebateActivity")
public class OrderSuccessRebateActivity extends BaseActivity {

    /**
     * With no name given, the extra key is the field name rebateMoney. A missing extra leaves 0.0.
     */
    @Autowired
    protected double rebateMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_success_rebate);
        init();
    }



    private void init() {
        TextStyleUtils.setTextBold(this.<TextView>findViewById(R.id.tv_desc), Typeface.BOLD);
        TextStyleUtils.setTextBold(this.<TextView>findViewById(R.id.tv_money_tip), Typeface.BOLD);

        TextView tvMoney = findViewById(R.id.tv_money);
        TextStyleUtils.setTextBold(tvMoney, Typeface.BOLD);

        // The text is whatever tranDoubleToString gives for rebateMoney with 元 appended, so the
        // default 0.0 still shows an amount.
        tvMoney.setText(PriceFormatUtils.tranDoubleToString(rebateMoney) + "元");

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other button, this one sends no click tracking.
                finish();
            }
        });
        findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.navigation(AgreementUrlProvider.getOrderList(), OrderSuccessRebateActivity.this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
