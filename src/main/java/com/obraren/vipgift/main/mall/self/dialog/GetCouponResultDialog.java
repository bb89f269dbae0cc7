package com.obraren.vipgift.main.mall.self.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 自营商品领券结果：第一行是结果，第二行（零元购时）提示下单即可返现
 */
public class GetCouponResultDialog extends AnimationDialog {

    private String mTipFirst = "";
    private boolean mTipSecondVisible;

    public GetCouponResultDialog(@NonNull Context context) {
        super(context);
    }

    public void setTipFirst(String tipFirst) {
        mTipFirst = tipFirst;
        if (isShowing()) {
            init();
        }
    }

    public void isShowTipSecondVisible(boolean visible) {
        mTipSecondVisible = visible;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip_title)).setText(mTipFirst);
        TextView tipSecond = findViewById(R.id.tv_tip);
        tipSecond.setText("已享新人0元购，下单后返现到账");
        tipSecond.setVisibility(mTipSecondVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_submit).setOnClickListener(v -> dismiss());
    }
}
