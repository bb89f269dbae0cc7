package com.obraren.vipgift.main.mall.holder;

import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

/**
 * When the zero-buy count-down ends, the activity is over: the status line says so.
 */
class ZeroCountDownCallback implements ProductZeroBuyCountDownView.ProductZeroBuyCountDownFinishListener {

    final ProductInfoHolder holder;

    ZeroCountDownCallback(ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        holder.mTvActivityStatus.setText("活动已结束");
    }
}
